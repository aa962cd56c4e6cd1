/*
 * Binds a layout whose ConstraintLayout root holds a single required text view. inflate builds it
 * from a fixed layout resource and bind either finds that text view or throws an exception naming
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class EmptyCreateBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView emptyCreateTxt;

    public EmptyCreateBinding(@NonNull ConstraintLayout rootView,
                              @NonNull TextView emptyCreateTxt) {
        this.rootView = rootView;
        this.emptyCreateTxt = emptyCreateTxt;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyCreateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyCreateBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; a given parent only supplies layout params, and attaching is
        // done by the next step.
        View root = inflater.inflate(2131493193, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyCreateBinding bind(@NonNull View rootView) {
        // Each step records the view's name first, so the throw below can report the missing one.
        String name;
        missingId:
        {
            name = "emptyCreateTxt";
            TextView emptyCreateTxt = rootView.findViewById(2131296809);
            if (emptyCreateTxt == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException for any root that is not a
            // ConstraintLayout.
            return new EmptyCreateBinding((ConstraintLayout) rootView, emptyCreateTxt);
        }
        // With only one lookup, any failure names emptyCreateTxt.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
