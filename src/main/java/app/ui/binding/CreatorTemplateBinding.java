/*
 * Wraps the creator template layout: a RecyclerView plus an included title bar held as a
 * TitleBarHolder. inflate loads the layout and passes its root to bind, which finds both children
 * by ID and builds the object only if both exist. Otherwise bind throws a NullPointerException
 * naming the missing one. The title bar is found as a plain View and handed to
 * TitleBarHolder.bind, so that class resolves its inner views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.titlebar.TitleBarHolder;

/**
 * Holds references to the views of the creator template layout.
 */
public final class CreatorTemplateBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView creatorTemplateRv;

    /**
     * Holds the result of TitleBarHolder.bind on the included view, not the view itself.
     */
    @NonNull
    public final TitleBarHolder creatorTitleInclude;

    public CreatorTemplateBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView creatorTemplateRv, @NonNull TitleBarHolder creatorTitleInclude) {
        this.rootView = rootView;
        this.creatorTemplateRv = creatorTemplateRv;
        this.creatorTitleInclude = creatorTitleInclude;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreatorTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreatorTemplateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131493090, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreatorTemplateBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its name.
        String missingId;
        missingId: {
            missingId = "creatorTemplateRv";
            RecyclerView creatorTemplateRv = rootView.findViewById(2131296693);
            if (creatorTemplateRv == null) {
                break missingId;
            }

            missingId = "creatorTitleI";
            View creatorTitleI = rootView.findViewById(2131296696);
            if (creatorTitleI == null) {
                break missingId;
            }
            // Runs only after the null check above, so TitleBarHolder.bind never receives null
            // from here; anything it throws passes out of this method unchanged.
            TitleBarHolder binding_creatorTitleI = TitleBarHolder.bind(creatorTitleI);

            return new CreatorTemplateBinding((ConstraintLayout) rootView, creatorTemplateRv,
                    binding_creatorTitleI);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
