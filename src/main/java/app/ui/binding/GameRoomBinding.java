/*
 * Binds a room screen layout made of a title area with its text, a close icon, an inner
 * ConstraintLayout and four ViewStub placeholders. Callers inflate the stubs later. inflate
 * creates the tree from a fixed layout resource and passes the root to bind. bind resolves the
 * eight children in a fixed order and throws on the first one missing. The binding only keeps
 * references; deciding which stub to inflate and when is left to its users.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.R;

public final class GameRoomBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView closeIv;
    /**
     * A ViewStub replaces itself in its parent once inflated, so this and the other stub fields
     * keep pointing at the stub, not at the content it produced; inflating the same stub again
     * throws.
     */
    @NonNull
    public final ViewStub gameOverViewStub;
    @NonNull
    public final ViewStub selectViewStub;
    /**
     * A nested container found by id, separate from rootView.
     */
    @NonNull
    public final ConstraintLayout spaceScope;
    @NonNull
    public final FrameLayout title;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final ViewStub voteResultViewStub;
    @NonNull
    public final ViewStub votingViewStub;

    public GameRoomBinding(@NonNull ConstraintLayout rootView,
                           @NonNull ImageView closeIv,
                           @NonNull ViewStub gameOverViewStub,
                           @NonNull ViewStub selectViewStub,
                           @NonNull ConstraintLayout spaceScope,
                           @NonNull FrameLayout title,
                           @NonNull TextView titleTv,
                           @NonNull ViewStub voteResultViewStub,
                           @NonNull ViewStub votingViewStub) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.gameOverViewStub = gameOverViewStub;
        this.selectViewStub = selectViewStub;
        this.spaceScope = spaceScope;
        this.title = title;
        this.titleTv = titleTv;
        this.voteResultViewStub = voteResultViewStub;
        this.votingViewStub = votingViewStub;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GameRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; a given parent only shapes the root's layout params.
        View root = inflater.inflate(2131492976, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, else
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameRoomBinding bind(@NonNull View rootView) {
        // Each step records the view's name first, so the throw below can report the missing one.
        String name;
        missingId:
        {
            name = "closeIv";
            ImageView closeIv = rootView.findViewById(2131296580);
            if (closeIv == null) {
                break missingId;
            }

            name = "gameOverViewStub";
            ViewStub gameOverViewStub = rootView.findViewById(2131296962);
            if (gameOverViewStub == null) {
                break missingId;
            }

            name = "selectViewStub";
            ViewStub selectViewStub = rootView.findViewById(2131297956);
            if (selectViewStub == null) {
                break missingId;
            }

            name = "spaceScope";
            ConstraintLayout spaceScope = rootView.findViewById(2131298084);
            if (spaceScope == null) {
                break missingId;
            }

            name = "title";
            // Unlike the other lookups, this id comes from the imported R class constant, so the
            // layout must give this view that same id or the lookup returns null.
            FrameLayout title = rootView.findViewById(R.id.title);
            if (title == null) {
                break missingId;
            }

            name = "titleTv";
            TextView titleTv = rootView.findViewById(2131298286);
            if (titleTv == null) {
                break missingId;
            }

            name = "voteResultViewStub";
            ViewStub voteResultViewStub = rootView.findViewById(2131298703);
            if (voteResultViewStub == null) {
                break missingId;
            }

            name = "votingViewStub";
            ViewStub votingViewStub = rootView.findViewById(2131298706);
            if (votingViewStub == null) {
                break missingId;
            }

            // Runs only when all eight lookups succeed; the cast throws ClassCastException unless
            // rootView is a ConstraintLayout.
            return new GameRoomBinding((ConstraintLayout) rootView, closeIv, gameOverViewStub,
                    selectViewStub, spaceScope, title, titleTv, voteResultViewStub, votingViewStub);
        }
        // Names only the first failed lookup; if closeIv is missing, the message ends in closeIv
        // and none of the stubs are searched.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
