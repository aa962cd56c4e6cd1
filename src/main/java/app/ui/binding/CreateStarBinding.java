/*
 * Holds direct references to the views of one screen layout so callers can reach them without
 * searching. The references are to a cover image with an add icon, a name edit field with a hint,
 * an upload hint, two more image and text views, a loading view and an embedded title bar. inflate
 * builds the tree from a fixed layout resource and hands the root to bind. bind looks up each
 * child by id in a fixed order and throws on the first one absent. The constructor only stores
 * what bind found.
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
import cn.seltarel.common.image.RoundedImageView;
import cn.seltarel.common.view.LoadingView;
import cn.seltarel.venus.view.edittext.VenusEditText;

/**
 * Every field is final and set once, so an instance stays tied to the one view tree bind received;
 * a newly inflated tree needs a new binding.
 */
public final class CreateStarBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView iconAddIv;
    @NonNull
    public final TextView immediatelyCreateTv;
    /**
     * Not a view itself but the wrapper bind builds around the included title bar view, which bind
     * reports under the name includeTitleBar.
     */
    @NonNull
    public final TitleBarHolder titleBar;
    @NonNull
    public final LoadingView loadView;
    @NonNull
    public final ImageView starCoverAddIv;
    @NonNull
    public final RoundedImageView starCoverIv;
    @NonNull
    public final VenusEditText starNameEt;
    @NonNull
    public final TextView starNameHintTv;
    @NonNull
    public final TextView uploadCoverHintTv;

    public CreateStarBinding(@NonNull ConstraintLayout rootView,
                             @NonNull ImageView iconAddIv,
                             @NonNull TextView immediatelyCreateTv,
                             @NonNull TitleBarHolder titleBar,
                             @NonNull LoadingView loadView,
                             @NonNull ImageView starCoverAddIv,
                             @NonNull RoundedImageView starCoverIv,
                             @NonNull VenusEditText starNameEt,
                             @NonNull TextView starNameHintTv,
                             @NonNull TextView uploadCoverHintTv) {
        this.rootView = rootView;
        this.iconAddIv = iconAddIv;
        this.immediatelyCreateTv = immediatelyCreateTv;
        this.titleBar = titleBar;
        this.loadView = loadView;
        this.starCoverAddIv = starCoverAddIv;
        this.starCoverIv = starCoverIv;
        this.starNameEt = starNameEt;
        this.starNameHintTv = starNameHintTv;
        this.uploadCoverHintTv = uploadCoverHintTv;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object bind received and cast to ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static CreateStarBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreateStarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attaching is wanted; a non-null parent still lets
        // the inflater build fitting layout params, and attaching happens separately below.
        View root = inflater.inflate(2131492900, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        // Runs after any attach, so a root added above stays in parent even if bind then throws.
        return bind(root);
    }

    @NonNull
    public static CreateStarBinding bind(@NonNull View rootView) {
        // Each step records the view's name first, so the throw below can report the missing one.
        String name;
        missingId:
        {
            name = "iconAddIv";
            // findViewById searches rootView itself and all its descendants, so a child may sit at
            // any depth; a null result ends the search at once.
            ImageView iconAddIv = rootView.findViewById(2131297098);
            if (iconAddIv == null) {
                break missingId;
            }

            name = "immediatelyCreateTv";
            TextView immediatelyCreateTv = rootView.findViewById(2131297137);
            if (immediatelyCreateTv == null) {
                break missingId;
            }

            name = "includeTitleBar";
            // Fetched as a plain View because it is only handed on to TitleBarHolder.bind; a
            // failure here reports includeTitleBar, not the field name titleBar.
            View includeTitleBar = rootView.findViewById(2131297146);
            if (includeTitleBar == null) {
                break missingId;
            }
            // The wrapper, not the raw included view, is what the constructor receives for
            // titleBar.
            TitleBarHolder titleBar = TitleBarHolder.bind(includeTitleBar);

            name = "loadView";
            LoadingView loadView = rootView.findViewById(2131297391);
            if (loadView == null) {
                break missingId;
            }

            name = "starCoverAddIv";
            ImageView starCoverAddIv = rootView.findViewById(2131298105);
            if (starCoverAddIv == null) {
                break missingId;
            }

            name = "starCoverIv";
            RoundedImageView starCoverIv = rootView.findViewById(2131298107);
            if (starCoverIv == null) {
                break missingId;
            }

            name = "starNameEt";
            VenusEditText starNameEt = rootView.findViewById(2131298143);
            if (starNameEt == null) {
                break missingId;
            }

            name = "starNameHintTv";
            TextView starNameHintTv = rootView.findViewById(2131298144);
            if (starNameHintTv == null) {
                break missingId;
            }

            name = "uploadCoverHintTv";
            TextView uploadCoverHintTv = rootView.findViewById(2131298612);
            if (uploadCoverHintTv == null) {
                break missingId;
            }

            // Reached only after all nine lookups return non-null; the cast throws
            // ClassCastException if rootView is not a ConstraintLayout.
            return new CreateStarBinding((ConstraintLayout) rootView, iconAddIv, immediatelyCreateTv,
                    titleBar, loadView, starCoverAddIv, starCoverIv, starNameEt, starNameHintTv,
                    uploadCoverHintTv);
        }
        // Reached only through a break, so name holds the first missing view and later ones are
        // never checked; if starCoverIv is absent, the message ends in starCoverIv and starNameEt
        // is not looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
