/*
 * Wraps a given ConstraintLayout root without child lookups; having no inflate method, bind needs
 * a view built beforehand.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SingleRootBinding {
    public final ConstraintLayout rootView;

    public SingleRootBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public static SingleRootBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ConstraintLayout throws ClassCastException here.
        return new SingleRootBinding((ConstraintLayout) rootView);
    }
}
