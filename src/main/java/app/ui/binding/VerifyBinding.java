/*
 * Binds a layout with an embedded title bar, three text views and one image view. inflate builds
 * the tree from a fixed layout resource and gives the root to bind. bind looks up each child by id
 * in order, wraps the title bar view in a TitleBarHolder, and throws on the first missing child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.titlebar.TitleBarHolder;

public final class VerifyBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * A wrapper built by bind from the view it reports as includeTitleBar, not a view itself.
     */
    @NonNull
    public final TitleBarHolder titleBar;
    @NonNull
    public final TextView playVerifyTv;
    @NonNull
    public final TextView verifyHintTv;
    @NonNull
    public final TextView verifyResultHintTv;
    @NonNull
    public final ImageView verifyResultIv;

    public VerifyBinding(@NonNull ConstraintLayout rootView,
                         @NonNull TitleBarHolder titleBar,
                         @NonNull TextView playVerifyTv,
                         @NonNull TextView verifyHintTv,
                         @NonNull TextView verifyResultHintTv,
                         @NonNull ImageView verifyResultIv) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.playVerifyTv = playVerifyTv;
        this.verifyHintTv = verifyHintTv;
        this.verifyResultHintTv = verifyResultHintTv;
        this.verifyResultIv = verifyResultIv;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        // attachToRoot stays false; a given parent only supplies layout params for the root.
        View root = inflater.inflate(2131492904, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, or NullPointerException
            // follows.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VerifyBinding bind(@NonNull View rootView) {
        // Each step records the view's name first, so the throw below can report the missing one.
        String name;
        missingId:
        {
            name = "includeTitleBar";
            // Looked up first and as a plain View; a failure reports includeTitleBar, so a message
            // with that name concerns the titleBar field.
            View includeTitleBar = rootView.findViewById(2131297146);
            if (includeTitleBar == null) {
                break missingId;
            }
            // The constructor receives this wrapper, not the raw view.
            TitleBarHolder titleBar = TitleBarHolder.bind(includeTitleBar);

            name = "playVerifyTv";
            TextView playVerifyTv = rootView.findViewById(2131297697);
            if (playVerifyTv == null) {
                break missingId;
            }

            name = "verifyHintTv";
            TextView verifyHintTv = rootView.findViewById(2131298641);
            if (verifyHintTv == null) {
                break missingId;
            }

            name = "verifyResultHintTv";
            TextView verifyResultHintTv = rootView.findViewById(2131298644);
            if (verifyResultHintTv == null) {
                break missingId;
            }

            name = "verifyResultIv";
            ImageView verifyResultIv = rootView.findViewById(2131298645);
            if (verifyResultIv == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed; the cast throws ClassCastException
            // unless rootView is a ConstraintLayout.
            return new VerifyBinding((ConstraintLayout) rootView, titleBar, playVerifyTv,
                    verifyHintTv, verifyResultHintTv, verifyResultIv);
        }
        // If verifyHintTv is absent, the message ends in verifyHintTv and the two result views are
        // never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
