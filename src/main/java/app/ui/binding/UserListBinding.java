/*
 * Binds a view group holding a RecyclerView, a title text and a second text and image pair. Only
 * bind exists, so the caller supplies an already built view. bind checks the four children in
 * order and throws, naming the first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * No getRoot or inflate is defined; the root is reached through the public rootView field.
 */
public final class UserListBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView emptyIv;
    @NonNull
    public final TextView emptyTv;
    @NonNull
    public final TextView resultTitleTv;
    /**
     * This class sets no adapter or layout manager; callers must set both before the list shows
     * items.
     */
    @NonNull
    public final RecyclerView userList;

    public UserListBinding(@NonNull ConstraintLayout rootView,
                           @NonNull ImageView emptyIv,
                           @NonNull TextView emptyTv,
                           @NonNull TextView resultTitleTv,
                           @NonNull RecyclerView userList) {
        this.rootView = rootView;
        this.emptyIv = emptyIv;
        this.emptyTv = emptyTv;
        this.resultTitleTv = resultTitleTv;
        this.userList = userList;
    }

    @NonNull
    public static UserListBinding bind(@NonNull View rootView) {
        // Each step records the view's name first, so the throw below can report the missing one.
        String name;
        missingId:
        {
            name = "emptyIv";
            ImageView emptyIv = rootView.findViewById(2131296811);
            if (emptyIv == null) {
                break missingId;
            }

            name = "emptyTv";
            TextView emptyTv = rootView.findViewById(2131296813);
            if (emptyTv == null) {
                break missingId;
            }

            name = "resultTitleTv";
            TextView resultTitleTv = rootView.findViewById(2131297797);
            if (resultTitleTv == null) {
                break missingId;
            }

            name = "userList";
            RecyclerView userList = rootView.findViewById(2131298622);
            if (userList == null) {
                break missingId;
            }

            // Runs only after all four lookups succeed; the cast throws ClassCastException unless
            // rootView is a ConstraintLayout.
            return new UserListBinding((ConstraintLayout) rootView, emptyIv, emptyTv, resultTitleTv,
                    userList);
        }
        // If emptyIv is absent, the message ends in emptyIv and the other three children are never
        // searched.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
