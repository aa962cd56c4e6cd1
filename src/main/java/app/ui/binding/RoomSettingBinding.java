/*
 * Binds a layout whose ConstraintLayout root holds an inner ConstraintLayout and four LinearLayout
 * rows. inflate builds the tree from a fixed layout resource and passes the root to bind. bind
 * finds the five children by id in order and stops with an exception naming the first one absent.
 * The binding stores references and adds no behavior of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RoomSettingBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Found by id below the root; since findViewById also checks the root itself, this equals
     * rootView only if the layout gives the root this id.
     */
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final LinearLayout reportView;
    @NonNull
    public final LinearLayout roomCloseView;
    @NonNull
    public final LinearLayout roomMiniView;
    @NonNull
    public final LinearLayout roomSetView;

    public RoomSettingBinding(@NonNull ConstraintLayout rootView,
                              @NonNull ConstraintLayout clRoot,
                              @NonNull LinearLayout reportView,
                              @NonNull LinearLayout roomCloseView,
                              @NonNull LinearLayout roomMiniView,
                              @NonNull LinearLayout roomSetView) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.reportView = reportView;
        this.roomCloseView = roomCloseView;
        this.roomMiniView = roomMiniView;
        this.roomSetView = roomSetView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; a given parent only supplies layout params.
        View root = inflater.inflate(2131493027, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent makes this throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomSettingBinding bind(@NonNull View rootView) {
        // Each step records the view's name first, so the throw below can report the missing one.
        String name;
        missingId:
        {
            name = "clRoot";
            // findViewById searches rootView and its descendants; a null result ends the search.
            ConstraintLayout clRoot = rootView.findViewById(2131296562);
            if (clRoot == null) {
                break missingId;
            }

            name = "reportView";
            LinearLayout reportView = rootView.findViewById(2131297795);
            if (reportView == null) {
                break missingId;
            }

            name = "roomCloseView";
            LinearLayout roomCloseView = rootView.findViewById(2131297842);
            if (roomCloseView == null) {
                break missingId;
            }

            name = "roomMiniView";
            LinearLayout roomMiniView = rootView.findViewById(2131297850);
            if (roomMiniView == null) {
                break missingId;
            }

            name = "roomSetView";
            LinearLayout roomSetView = rootView.findViewById(2131297860);
            if (roomSetView == null) {
                break missingId;
            }

            // Reached after all five lookups succeed; the cast throws ClassCastException unless
            // rootView is a ConstraintLayout.
            return new RoomSettingBinding((ConstraintLayout) rootView, clRoot, reportView,
                    roomCloseView, roomMiniView, roomSetView);
        }
        // If roomMiniView is absent, the message ends in roomMiniView and roomSetView is never
        // checked.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
