/*
 * Binds a layout whose ConstraintLayout root holds image, text, ConstraintLayout, LinearLayout,
 * RoundedImageView and FlexboxLayout children. inflate builds the tree from share_card and passes
 * its root to bind. bind resolves seventeen required children by id in field order and throws on
 * the first one that is absent. The constructor stores each view once in a public final field, so
 * a binding never changes which views it refers to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seltarel.common.image.RoundedImageView;
import cn.seltarel.venus.R;

import com.google.android.flexbox.FlexboxLayout;

public final class ShareCardBinding {
    public final ConstraintLayout rootView;
    public final ImageView logoHintIv;
    public final ImageView qRCodeIv;
    public final ImageView shareBgIv;
    public final ConstraintLayout shareButtonCl;
    public final TextView shareCancelTv;
    public final ImageView shareFigureIv;
    public final ConstraintLayout shareInfoCl;
    public final RoundedImageView shareInfoIv;
    public final FlexboxLayout shareOperatorFl;
    public final LinearLayout shareSaveLocalLl;
    public final TextView shareTitleTv;
    public final RoundedImageView shareUserAvatarIv;
    public final ConstraintLayout shareUserInfoCl;
    public final TextView shareUserNameTv;
    public final LinearLayout shareWeChatCircleLl;
    public final LinearLayout shareWeChatFriendLl;
    public final ConstraintLayout starCreateUserCl;

    public ShareCardBinding(ConstraintLayout rootView,
            ImageView logoHintIv,
            ImageView qRCodeIv,
            ImageView shareBgIv,
            ConstraintLayout shareButtonCl,
            TextView shareCancelTv,
            ImageView shareFigureIv,
            ConstraintLayout shareInfoCl,
            RoundedImageView shareInfoIv,
            FlexboxLayout shareOperatorFl,
            LinearLayout shareSaveLocalLl,
            TextView shareTitleTv,
            RoundedImageView shareUserAvatarIv,
            ConstraintLayout shareUserInfoCl,
            TextView shareUserNameTv,
            LinearLayout shareWeChatCircleLl,
            LinearLayout shareWeChatFriendLl,
            ConstraintLayout starCreateUserCl) {
        this.rootView = rootView;
        this.logoHintIv = logoHintIv;
        this.qRCodeIv = qRCodeIv;
        this.shareBgIv = shareBgIv;
        this.shareButtonCl = shareButtonCl;
        this.shareCancelTv = shareCancelTv;
        this.shareFigureIv = shareFigureIv;
        this.shareInfoCl = shareInfoCl;
        this.shareInfoIv = shareInfoIv;
        this.shareOperatorFl = shareOperatorFl;
        this.shareSaveLocalLl = shareSaveLocalLl;
        this.shareTitleTv = shareTitleTv;
        this.shareUserAvatarIv = shareUserAvatarIv;
        this.shareUserInfoCl = shareUserInfoCl;
        this.shareUserNameTv = shareUserNameTv;
        this.shareWeChatCircleLl = shareWeChatCircleLl;
        this.shareWeChatFriendLl = shareWeChatFriendLl;
        this.starCreateUserCl = starCreateUserCl;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, LayoutInflater has no parent to build layout params from, so the root's
     * layout width and height attributes are not turned into layout params, and nothing is
     * attached.
     */
    public static ShareCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ShareCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is passed as false so the inflater returns the layout root rather than
        // the parent; attaching happens only through addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.share_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShareCardBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is named in the exception.
        int id;
        String idName;
        // If the first ten lookups succeed and shareTitleTv is absent, control breaks out here
        // with idName "shareTitleTv", the message reads "Missing required view with ID:
        // shareTitleTv", and the later views are never searched.
        missingId: {
            id = R.id.logoHintIv;
            idName = "logoHintIv";
            // The lookup result is cast to the declared type on assignment, so a view that carries
            // this id but has another class throws ClassCastException rather than the missing-view
            // exception.
            ImageView logoHintIv = rootView.findViewById(id);
            if (logoHintIv == null) {
                break missingId;
            }

            id = R.id.qRCodeIv;
            idName = "qRCodeIv";
            ImageView qRCodeIv = rootView.findViewById(id);
            if (qRCodeIv == null) {
                break missingId;
            }

            id = R.id.shareBgIv;
            idName = "shareBgIv";
            ImageView shareBgIv = rootView.findViewById(id);
            if (shareBgIv == null) {
                break missingId;
            }

            id = R.id.shareButtonCl;
            idName = "shareButtonCl";
            // findViewById also checks the root itself, so if the root carried this id the field
            // would hold the root rather than a separate child.
            ConstraintLayout shareButtonCl = rootView.findViewById(id);
            if (shareButtonCl == null) {
                break missingId;
            }

            id = R.id.shareCancelTv;
            idName = "shareCancelTv";
            TextView shareCancelTv = rootView.findViewById(id);
            if (shareCancelTv == null) {
                break missingId;
            }

            id = R.id.shareFigureIv;
            idName = "shareFigureIv";
            ImageView shareFigureIv = rootView.findViewById(id);
            if (shareFigureIv == null) {
                break missingId;
            }

            id = R.id.shareInfoCl;
            idName = "shareInfoCl";
            ConstraintLayout shareInfoCl = rootView.findViewById(id);
            if (shareInfoCl == null) {
                break missingId;
            }

            id = R.id.shareInfoIv;
            idName = "shareInfoIv";
            RoundedImageView shareInfoIv = rootView.findViewById(id);
            if (shareInfoIv == null) {
                break missingId;
            }

            id = R.id.shareOperatorFl;
            idName = "shareOperatorFl";
            FlexboxLayout shareOperatorFl = rootView.findViewById(id);
            if (shareOperatorFl == null) {
                break missingId;
            }

            id = R.id.shareSaveLocalLl;
            idName = "shareSaveLocalLl";
            LinearLayout shareSaveLocalLl = rootView.findViewById(id);
            if (shareSaveLocalLl == null) {
                break missingId;
            }

            id = R.id.shareTitleTv;
            idName = "shareTitleTv";
            TextView shareTitleTv = rootView.findViewById(id);
            if (shareTitleTv == null) {
                break missingId;
            }

            id = R.id.shareUserAvatarIv;
            idName = "shareUserAvatarIv";
            RoundedImageView shareUserAvatarIv = rootView.findViewById(id);
            if (shareUserAvatarIv == null) {
                break missingId;
            }

            id = R.id.shareUserInfoCl;
            idName = "shareUserInfoCl";
            ConstraintLayout shareUserInfoCl = rootView.findViewById(id);
            if (shareUserInfoCl == null) {
                break missingId;
            }

            id = R.id.shareUserNameTv;
            idName = "shareUserNameTv";
            TextView shareUserNameTv = rootView.findViewById(id);
            if (shareUserNameTv == null) {
                break missingId;
            }

            id = R.id.shareWeChatCircleLl;
            idName = "shareWeChatCircleLl";
            LinearLayout shareWeChatCircleLl = rootView.findViewById(id);
            if (shareWeChatCircleLl == null) {
                break missingId;
            }

            id = R.id.shareWeChatFriendLl;
            idName = "shareWeChatFriendLl";
            LinearLayout shareWeChatFriendLl = rootView.findViewById(id);
            if (shareWeChatFriendLl == null) {
                break missingId;
            }

            // The resource name star_create_user_cl differs from the field name, and a missing
            // view is reported by the field name starCreateUserCl.
            id = R.id.star_create_user_cl;
            idName = "starCreateUserCl";
            ConstraintLayout starCreateUserCl = rootView.findViewById(id);
            if (starCreateUserCl == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeed, so every field is non-null.
            // Arguments follow the constructor's parameter order; swapping two of the same type,
            // such as two LinearLayouts, would still compile but store the wrong views.
            return new ShareCardBinding((ConstraintLayout) rootView, logoHintIv, qRCodeIv, shareBgIv,
                    shareButtonCl, shareCancelTv, shareFigureIv, shareInfoCl, shareInfoIv,
                    shareOperatorFl, shareSaveLocalLl, shareTitleTv, shareUserAvatarIv,
                    shareUserInfoCl, shareUserNameTv, shareWeChatCircleLl, shareWeChatFriendLl,
                    starCreateUserCl);
        }
        // idName is assigned before every break, so the message always names the view whose lookup
        // failed.
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
