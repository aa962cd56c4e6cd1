/*
 * Binds a form layout made of a cover image area with its text, three edit fields, two
 * RecyclerViews, an agreement row with an icon and text, a bottom tab area, a loading view, an
 * embedded title bar and one more text view. inflate builds the tree from a fixed layout resource
 * and gives the root to bind. bind resolves sixteen children in a fixed order and throws on the
 * first missing one. It wraps the title bar view in a TitleBarHolder before storing it. The
 * constructor only keeps what bind produced, so the references stay tied to that one tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.titlebar.TitleBarHolder;
import cn.seltarel.common.image.RoundedImageView;
import cn.seltarel.common.view.LoadingView;
import cn.seltarel.venus.view.edittext.VenusEditText;

/**
 * Fields match bind's lookups one to one, except publishTitle, which holds a wrapper instead of a
 * view.
 */
public final class PublishGameBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final ConstraintLayout publishBottomTabCl;
    @NonNull
    public final LinearLayout publishBottomTabLl;
    /**
     * Nothing here sets an adapter or layout manager, so the list shows no items until a caller
     * sets both.
     */
    @NonNull
    public final RecyclerView publishGameAuthorRv;
    @NonNull
    public final RoundedImageView publishGameCoverIv;
    @NonNull
    public final ConstraintLayout publishGameCoverLl;
    @NonNull
    public final TextView publishGameCoverTxt;
    @NonNull
    public final VenusEditText publishGameIntroduceEdt;
    @NonNull
    public final VenusEditText publishGameNameEdt;
    /**
     * Like publishGameAuthorRv, this list is configured by callers, not here.
     */
    @NonNull
    public final RecyclerView publishGameTagsRv;
    @NonNull
    public final ImageView publishIAgreeSchemaIv;
    @NonNull
    public final TextView publishIAgreeSchemaTxt;
    @NonNull
    public final LinearLayout publishSchemaLl;
    /**
     * Built by bind from the view found at the publishTitle id.
     */
    @NonNull
    public final TitleBarHolder publishTitle;
    @NonNull
    public final TextView publishTxt;
    @NonNull
    public final VenusEditText publishUpdateDescEdt;

    /**
     * Stores the references unchecked; only bind ensures each is non-null.
     */
    public PublishGameBinding(@NonNull ConstraintLayout rootView,
                              @NonNull LoadingView loadingView,
                              @NonNull ConstraintLayout publishBottomTabCl,
                              @NonNull LinearLayout publishBottomTabLl,
                              @NonNull RecyclerView publishGameAuthorRv,
                              @NonNull RoundedImageView publishGameCoverIv,
                              @NonNull ConstraintLayout publishGameCoverLl,
                              @NonNull TextView publishGameCoverTxt,
                              @NonNull VenusEditText publishGameIntroduceEdt,
                              @NonNull VenusEditText publishGameNameEdt,
                              @NonNull RecyclerView publishGameTagsRv,
                              @NonNull ImageView publishIAgreeSchemaIv,
                              @NonNull TextView publishIAgreeSchemaTxt,
                              @NonNull LinearLayout publishSchemaLl,
                              @NonNull TitleBarHolder publishTitle,
                              @NonNull TextView publishTxt,
                              @NonNull VenusEditText publishUpdateDescEdt) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.publishBottomTabCl = publishBottomTabCl;
        this.publishBottomTabLl = publishBottomTabLl;
        this.publishGameAuthorRv = publishGameAuthorRv;
        this.publishGameCoverIv = publishGameCoverIv;
        this.publishGameCoverLl = publishGameCoverLl;
        this.publishGameCoverTxt = publishGameCoverTxt;
        this.publishGameIntroduceEdt = publishGameIntroduceEdt;
        this.publishGameNameEdt = publishGameNameEdt;
        this.publishGameTagsRv = publishGameTagsRv;
        this.publishIAgreeSchemaIv = publishIAgreeSchemaIv;
        this.publishIAgreeSchemaTxt = publishIAgreeSchemaTxt;
        this.publishSchemaLl = publishSchemaLl;
        this.publishTitle = publishTitle;
        this.publishTxt = publishTxt;
        this.publishUpdateDescEdt = publishUpdateDescEdt;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PublishGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PublishGameBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; a given parent only supplies layout params for the root.
        View root = inflater.inflate(2131493094, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, otherwise
            // NullPointerException.
            parent.addView(root);
        }
        // Attaching happens before binding, so if bind throws, a root already added stays inside
        // parent.
        return bind(root);
    }

    @NonNull
    public static PublishGameBinding bind(@NonNull View rootView) {
        // Each step records the view's name first, so the throw below can report the missing one.
        String name;
        missingId:
        {
            name = "loadingView";
            // findViewById searches rootView and all its descendants, so a child may sit at any
            // depth.
            LoadingView loadingView = rootView.findViewById(2131297393);
            if (loadingView == null) {
                break missingId;
            }

            name = "publishBottomTabCl";
            ConstraintLayout publishBottomTabCl = rootView.findViewById(2131297725);
            if (publishBottomTabCl == null) {
                break missingId;
            }

            name = "publishBottomTabLl";
            LinearLayout publishBottomTabLl = rootView.findViewById(2131297726);
            if (publishBottomTabLl == null) {
                break missingId;
            }

            name = "publishGameAuthorRv";
            RecyclerView publishGameAuthorRv = rootView.findViewById(2131297732);
            if (publishGameAuthorRv == null) {
                break missingId;
            }

            name = "publishGameCoverIv";
            // A view of another class at this id makes the assignment throw ClassCastException
            // rather than the missing-view error.
            RoundedImageView publishGameCoverIv = rootView.findViewById(2131297717);
            if (publishGameCoverIv == null) {
                break missingId;
            }

            name = "publishGameCoverLl";
            ConstraintLayout publishGameCoverLl = rootView.findViewById(2131297733);
            if (publishGameCoverLl == null) {
                break missingId;
            }

            name = "publishGameCoverTxt";
            TextView publishGameCoverTxt = rootView.findViewById(2131297734);
            if (publishGameCoverTxt == null) {
                break missingId;
            }

            name = "publishGameIntroduceEdt";
            VenusEditText publishGameIntroduceEdt = rootView.findViewById(2131297735);
            if (publishGameIntroduceEdt == null) {
                break missingId;
            }

            name = "publishGameNameEdt";
            VenusEditText publishGameNameEdt = rootView.findViewById(2131297736);
            if (publishGameNameEdt == null) {
                break missingId;
            }

            name = "publishGameTagsRv";
            RecyclerView publishGameTagsRv = rootView.findViewById(2131297737);
            if (publishGameTagsRv == null) {
                break missingId;
            }

            name = "publishIAgreeSchemaIv";
            ImageView publishIAgreeSchemaIv = rootView.findViewById(2131297738);
            if (publishIAgreeSchemaIv == null) {
                break missingId;
            }

            name = "publishIAgreeSchemaTxt";
            TextView publishIAgreeSchemaTxt = rootView.findViewById(2131297739);
            if (publishIAgreeSchemaTxt == null) {
                break missingId;
            }

            name = "publishSchemaLl";
            LinearLayout publishSchemaLl = rootView.findViewById(2131297740);
            if (publishSchemaLl == null) {
                break missingId;
            }

            name = "publishTitle";
            // Fetched as a plain View because it is only passed to TitleBarHolder.bind; a failure
            // here reports publishTitle.
            View publishTitle = rootView.findViewById(2131297741);
            if (publishTitle == null) {
                break missingId;
            }
            // The constructor receives this wrapper, not the raw view, for the publishTitle field.
            TitleBarHolder binding_publishTitle = TitleBarHolder.bind(publishTitle);

            name = "publishTxt";
            TextView publishTxt = rootView.findViewById(2131297742);
            if (publishTxt == null) {
                break missingId;
            }

            name = "publishUpdateDescEdt";
            VenusEditText publishUpdateDescEdt = rootView.findViewById(2131297743);
            if (publishUpdateDescEdt == null) {
                break missingId;
            }

            // Runs only after all sixteen lookups succeed; the cast throws ClassCastException
            // unless rootView is a ConstraintLayout.
            return new PublishGameBinding((ConstraintLayout) rootView, loadingView,
                    publishBottomTabCl, publishBottomTabLl, publishGameAuthorRv, publishGameCoverIv,
                    publishGameCoverLl, publishGameCoverTxt, publishGameIntroduceEdt,
                    publishGameNameEdt, publishGameTagsRv, publishIAgreeSchemaIv,
                    publishIAgreeSchemaTxt, publishSchemaLl, binding_publishTitle, publishTxt,
                    publishUpdateDescEdt);
        }
        // Reached only by break; if publishGameNameEdt is absent, the message ends in
        // publishGameNameEdt and publishGameTagsRv onward is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
