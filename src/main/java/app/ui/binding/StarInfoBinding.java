/*
 * Wraps a star information section and exposes its root and fourteen child views as typed final
 * fields. Unlike the other bindings here, it has no inflate and no getRoot, so it only wraps a
 * hierarchy inflated elsewhere, and callers read rootView directly. bind looks up every child by
 * integer ID in declaration order and builds the object only when all fourteen lookups return
 * non-null. Otherwise it throws a NullPointerException naming the first missing view. The fields
 * are final and set once by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds references to the views of the star information layout.
 */
public final class StarInfoBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; with no getRoot, this field is the only
     * way back to the root.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView starDissolveTv;

    @NonNull
    public final ConstraintLayout starFunctionCl;

    /**
     * Held as a plain reference; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView starFunctionRv;

    @NonNull
    public final TextView starFunctionTitleTv;

    @NonNull
    public final ConstraintLayout starInvitationCl;

    @NonNull
    public final ImageView starInvitationMoreIv;

    @NonNull
    public final TextView starInvitationTv;

    /**
     * Typed as AppCompat's LinearLayoutCompat rather than LinearLayout, matching the type bind
     * looks it up as.
     */
    @NonNull
    public final LinearLayoutCompat starMemberAvatarLl;

    @NonNull
    public final ConstraintLayout starMemberCl;

    @NonNull
    public final ImageView starMemberMoreIv;

    @NonNull
    public final TextView starMemberTv;

    @NonNull
    public final ConstraintLayout starNoticeCl;

    @NonNull
    public final ImageView starNoticeMoreIv;

    @NonNull
    public final TextView starNoticeTv;

    /**
     * Takes fifteen positional parameters, including five TextViews, five ConstraintLayouts and
     * three ImageViews. Swapping two of the same type, say starNoticeTv and starMemberTv, compiles
     * silently, so direct callers must follow the declared order.
     */
    public StarInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView starDissolveTv,
            @NonNull ConstraintLayout starFunctionCl, @NonNull RecyclerView starFunctionRv,
            @NonNull TextView starFunctionTitleTv, @NonNull ConstraintLayout starInvitationCl,
            @NonNull ImageView starInvitationMoreIv, @NonNull TextView starInvitationTv,
            @NonNull LinearLayoutCompat starMemberAvatarLl, @NonNull ConstraintLayout starMemberCl,
            @NonNull ImageView starMemberMoreIv, @NonNull TextView starMemberTv,
            @NonNull ConstraintLayout starNoticeCl, @NonNull ImageView starNoticeMoreIv,
            @NonNull TextView starNoticeTv) {
        this.rootView = rootView;
        this.starDissolveTv = starDissolveTv;
        this.starFunctionCl = starFunctionCl;
        this.starFunctionRv = starFunctionRv;
        this.starFunctionTitleTv = starFunctionTitleTv;
        this.starInvitationCl = starInvitationCl;
        this.starInvitationMoreIv = starInvitationMoreIv;
        this.starInvitationTv = starInvitationTv;
        this.starMemberAvatarLl = starMemberAvatarLl;
        this.starMemberCl = starMemberCl;
        this.starMemberMoreIv = starMemberMoreIv;
        this.starMemberTv = starMemberTv;
        this.starNoticeCl = starNoticeCl;
        this.starNoticeMoreIv = starNoticeMoreIv;
        this.starNoticeTv = starNoticeTv;
    }

    @NonNull
    public static StarInfoBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its name.
        String missingId;
        missingId: {
            missingId = "starDissolveTv";
            // The first lookup; a null here means no other ID is searched.
            TextView starDissolveTv = rootView.findViewById(2131298119);
            if (starDissolveTv == null) {
                break missingId;
            }

            missingId = "starFunctionCl";
            ConstraintLayout starFunctionCl = rootView.findViewById(2131298120);
            if (starFunctionCl == null) {
                break missingId;
            }

            missingId = "starFunctionRv";
            RecyclerView starFunctionRv = rootView.findViewById(2131298121);
            if (starFunctionRv == null) {
                break missingId;
            }

            missingId = "starFunctionTitleTv";
            TextView starFunctionTitleTv = rootView.findViewById(2131298122);
            if (starFunctionTitleTv == null) {
                break missingId;
            }

            missingId = "starInvitationCl";
            ConstraintLayout starInvitationCl = rootView.findViewById(2131298136);
            if (starInvitationCl == null) {
                break missingId;
            }

            missingId = "starInvitationMoreIv";
            ImageView starInvitationMoreIv = rootView.findViewById(2131298137);
            if (starInvitationMoreIv == null) {
                break missingId;
            }

            missingId = "starInvitationTv";
            TextView starInvitationTv = rootView.findViewById(2131298138);
            if (starInvitationTv == null) {
                break missingId;
            }

            missingId = "starMemberAvatarLl";
            LinearLayoutCompat starMemberAvatarLl = rootView.findViewById(2131298139);
            if (starMemberAvatarLl == null) {
                break missingId;
            }

            missingId = "starMemberCl";
            ConstraintLayout starMemberCl = rootView.findViewById(2131298140);
            if (starMemberCl == null) {
                break missingId;
            }

            missingId = "starMemberMoreIv";
            ImageView starMemberMoreIv = rootView.findViewById(2131298141);
            if (starMemberMoreIv == null) {
                break missingId;
            }

            missingId = "starMemberTv";
            TextView starMemberTv = rootView.findViewById(2131298142);
            if (starMemberTv == null) {
                break missingId;
            }

            missingId = "starNoticeCl";
            ConstraintLayout starNoticeCl = rootView.findViewById(2131298147);
            if (starNoticeCl == null) {
                break missingId;
            }

            missingId = "starNoticeMoreIv";
            ImageView starNoticeMoreIv = rootView.findViewById(2131298148);
            if (starNoticeMoreIv == null) {
                break missingId;
            }

            missingId = "starNoticeTv";
            TextView starNoticeTv = rootView.findViewById(2131298149);
            if (starNoticeTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the passed root is not a ConstraintLayout,
            // even if every child was found.
            return new StarInfoBinding((ConstraintLayout) rootView, starDissolveTv, starFunctionCl,
                    starFunctionRv, starFunctionTitleTv, starInvitationCl, starInvitationMoreIv,
                    starInvitationTv, starMemberAvatarLl, starMemberCl, starMemberMoreIv,
                    starMemberTv, starNoticeCl, starNoticeMoreIv, starNoticeTv);
        }
        // Reached only through a break, so missingId holds the name written just before the failed
        // lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
