/*
 * Wraps a layout that holds an included list header and a Space. inflate loads the layout, and
 * bind locates both by ID, converting the included view into a ListHeaderBinding before it
 * searches for the Space. Only the three-argument inflate exists and there is no getRoot, so
 * callers read the public rootView field directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds references to the views of a layout with an included list header and a space.
 */
public final class ListWithSpaceBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ListHeaderBinding listInclude;

    @NonNull
    public final Space space;

    public ListWithSpaceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ListHeaderBinding listInclude, @NonNull Space space) {
        this.rootView = rootView;
        this.listInclude = listInclude;
        this.space = space;
    }

    @NonNull
    public static ListWithSpaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131493323, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListWithSpaceBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its name.
        String missingId;
        missingId: {
            missingId = "listInclude";
            View listInclude = rootView.findViewById(2131297349);
            if (listInclude == null) {
                break missingId;
            }
            // Runs before the Space lookup, so an exception from ListHeaderBinding.bind escapes
            // unchanged even when the Space is also missing.
            ListHeaderBinding binding_listInclude = ListHeaderBinding.bind(listInclude);

            missingId = "space";
            Space space = rootView.findViewById(2131298078);
            if (space == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ListWithSpaceBinding((ConstraintLayout) rootView, binding_listInclude, space);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
