/*
 * Binds a sharing screen layout into a holder of twenty-four child views plus the root: images,
 * rounded images, text views, linear and constraint layouts, a FlexboxLayout and one plain View.
 * inflate creates the tree with the parent for layout params, attaches it when asked, and calls
 * bind. bind resolves the ids in declaration order, from logoHintIv through view, and stops at the
 * first absent one with a NullPointerException that names it. Only when all lookups succeed does
 * it call the constructor, so every field of a built holder refers to a view inside the root's
 * tree and is never reassigned.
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

import cn.seltarel.common.image.RoundedImageView;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Holds the root view of the layout and every child view that has an id.
 */
public final class ShareStarBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout, and the ancestor of every other field's
   * view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView logoHintIv;

  @NonNull
  public final ImageView qRCodeIv;

  @NonNull
  public final ImageView shareBgIv;

  @NonNull
  public final ConstraintLayout shareButtonCl;

  @NonNull
  public final TextView shareCancelTv;

  @NonNull
  public final ImageView shareFigureIv;

  @NonNull
  public final LinearLayout shareFriendLl;

  @NonNull
  public final ConstraintLayout shareInfoCl;

  @NonNull
  public final RoundedImageView shareInfoIv;

  @NonNull
  public final FlexboxLayout shareOperatorFl;

  @NonNull
  public final LinearLayout shareSaveLocalLl;

  @NonNull
  public final LinearLayout shareStarLl;

  @NonNull
  public final TextView shareTitleTv;

  @NonNull
  public final RoundedImageView shareUserAvatarIv;

  @NonNull
  public final ConstraintLayout shareUserInfoCl;

  @NonNull
  public final TextView shareUserNameTv;

  @NonNull
  public final LinearLayout shareWeChatCircleLl;

  @NonNull
  public final LinearLayout shareWeChatFriendLl;

  @NonNull
  public final RoundedImageView starAvatarIv;

  @NonNull
  public final ConstraintLayout starCreateUserCl;

  @NonNull
  public final TextView starCreateUserNameTv;

  @NonNull
  public final TextView starNameTv;

  @NonNull
  public final View view;

  /**
   * Public, so a caller could build a holder from views it found itself. That path skips the id
   * checks bind performs, and nothing here rejects nulls at runtime despite the annotations.
   */
  public ShareStarBinding(@NonNull ConstraintLayout root, @NonNull ImageView logoHintIv,
      @NonNull ImageView qRCodeIv, @NonNull ImageView shareBgIv,
      @NonNull ConstraintLayout shareButtonCl, @NonNull TextView shareCancelTv,
      @NonNull ImageView shareFigureIv, @NonNull LinearLayout shareFriendLl,
      @NonNull ConstraintLayout shareInfoCl, @NonNull RoundedImageView shareInfoIv,
      @NonNull FlexboxLayout shareOperatorFl, @NonNull LinearLayout shareSaveLocalLl,
      @NonNull LinearLayout shareStarLl, @NonNull TextView shareTitleTv,
      @NonNull RoundedImageView shareUserAvatarIv, @NonNull ConstraintLayout shareUserInfoCl,
      @NonNull TextView shareUserNameTv, @NonNull LinearLayout shareWeChatCircleLl,
      @NonNull LinearLayout shareWeChatFriendLl, @NonNull RoundedImageView starAvatarIv,
      @NonNull ConstraintLayout starCreateUserCl, @NonNull TextView starCreateUserNameTv,
      @NonNull TextView starNameTv, @NonNull View view) {
    // Assignments follow the parameter order one to one. The twenty-four views arrive in the same
    // order bind looks them up.
    this.root = root;
    this.logoHintIv = logoHintIv;
    this.qRCodeIv = qRCodeIv;
    this.shareBgIv = shareBgIv;
    this.shareButtonCl = shareButtonCl;
    this.shareCancelTv = shareCancelTv;
    this.shareFigureIv = shareFigureIv;
    this.shareFriendLl = shareFriendLl;
    this.shareInfoCl = shareInfoCl;
    this.shareInfoIv = shareInfoIv;
    this.shareOperatorFl = shareOperatorFl;
    this.shareSaveLocalLl = shareSaveLocalLl;
    this.shareStarLl = shareStarLl;
    this.shareTitleTv = shareTitleTv;
    this.shareUserAvatarIv = shareUserAvatarIv;
    this.shareUserInfoCl = shareUserInfoCl;
    this.shareUserNameTv = shareUserNameTv;
    this.shareWeChatCircleLl = shareWeChatCircleLl;
    this.shareWeChatFriendLl = shareWeChatFriendLl;
    this.starAvatarIv = starAvatarIv;
    this.starCreateUserCl = starCreateUserCl;
    this.starCreateUserNameTv = starCreateUserNameTv;
    this.starNameTv = starNameTv;
    this.view = view;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShareStarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. Attaching is done by hand next, so the root is already
    // in the parent when bind runs.
    View root = inflater.inflate(2131493041, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException. When bind
      // later fails, the attached root remains in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareStarBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is named in the exception.
    String missingId;
    // Each of the twenty-four checks sets missingId and breaks out to the throw. The return at the
    // end is the only normal exit.
    missingId: {
      // Order matters for the message. If logoHintIv and starNameTv are both missing, the
      // exception names logoHintIv and starNameTv is never looked up.
      ImageView logoHintIv = rootView.findViewById(cn.seltarel.chat.R.id.logoHintIv);
      if (logoHintIv == null) {
        missingId = "logoHintIv";
        break missingId;
      }
      ImageView qRCodeIv = rootView.findViewById(cn.seltarel.chat.R.id.qRCodeIv);
      if (qRCodeIv == null) {
        missingId = "qRCodeIv";
        break missingId;
      }
      ImageView shareBgIv = rootView.findViewById(cn.seltarel.chat.R.id.shareBgIv);
      if (shareBgIv == null) {
        missingId = "shareBgIv";
        break missingId;
      }
      // findViewById takes its type from the variable. A view under shareButtonCl that is not a
      // ConstraintLayout throws ClassCastException here instead of producing the missing-id
      // message.
      ConstraintLayout shareButtonCl = rootView.findViewById(cn.seltarel.chat.R.id.shareButtonCl);
      if (shareButtonCl == null) {
        missingId = "shareButtonCl";
        break missingId;
      }
      TextView shareCancelTv = rootView.findViewById(cn.seltarel.chat.R.id.shareCancelTv);
      if (shareCancelTv == null) {
        missingId = "shareCancelTv";
        break missingId;
      }
      ImageView shareFigureIv = rootView.findViewById(cn.seltarel.chat.R.id.shareFigureIv);
      if (shareFigureIv == null) {
        missingId = "shareFigureIv";
        break missingId;
      }
      LinearLayout shareFriendLl = rootView.findViewById(cn.seltarel.chat.R.id.shareFriendLl);
      if (shareFriendLl == null) {
        missingId = "shareFriendLl";
        break missingId;
      }
      ConstraintLayout shareInfoCl = rootView.findViewById(cn.seltarel.chat.R.id.shareInfoCl);
      if (shareInfoCl == null) {
        missingId = "shareInfoCl";
        break missingId;
      }
      // RoundedImageView lookups work like the platform types. Only the variable's type decides
      // the cast applied to the found view.
      RoundedImageView shareInfoIv = rootView.findViewById(cn.seltarel.chat.R.id.shareInfoIv);
      if (shareInfoIv == null) {
        missingId = "shareInfoIv";
        break missingId;
      }
      // FlexboxLayout comes from a separate library but is resolved the same way, so the layout
      // must contain a view of that exact class or a subclass.
      FlexboxLayout shareOperatorFl = rootView.findViewById(cn.seltarel.chat.R.id.shareOperatorFl);
      if (shareOperatorFl == null) {
        missingId = "shareOperatorFl";
        break missingId;
      }
      LinearLayout shareSaveLocalLl = rootView.findViewById(cn.seltarel.chat.R.id.shareSaveLocalLl);
      if (shareSaveLocalLl == null) {
        missingId = "shareSaveLocalLl";
        break missingId;
      }
      LinearLayout shareStarLl = rootView.findViewById(cn.seltarel.chat.R.id.shareStarLl);
      if (shareStarLl == null) {
        missingId = "shareStarLl";
        break missingId;
      }
      // shareTitleTv, shareUserNameTv, starCreateUserNameTv and starNameTv are all TextView. The
      // compiler cannot catch two of them being swapped in the constructor call below.
      TextView shareTitleTv = rootView.findViewById(cn.seltarel.chat.R.id.shareTitleTv);
      if (shareTitleTv == null) {
        missingId = "shareTitleTv";
        break missingId;
      }
      RoundedImageView shareUserAvatarIv = rootView.findViewById(cn.seltarel.chat.R.id.shareUserAvatarIv);
      if (shareUserAvatarIv == null) {
        missingId = "shareUserAvatarIv";
        break missingId;
      }
      ConstraintLayout shareUserInfoCl = rootView.findViewById(cn.seltarel.chat.R.id.shareUserInfoCl);
      if (shareUserInfoCl == null) {
        missingId = "shareUserInfoCl";
        break missingId;
      }
      TextView shareUserNameTv = rootView.findViewById(cn.seltarel.chat.R.id.shareUserNameTv);
      if (shareUserNameTv == null) {
        missingId = "shareUserNameTv";
        break missingId;
      }
      LinearLayout shareWeChatCircleLl = rootView.findViewById(cn.seltarel.chat.R.id.shareWeChatCircleLl);
      if (shareWeChatCircleLl == null) {
        missingId = "shareWeChatCircleLl";
        break missingId;
      }
      LinearLayout shareWeChatFriendLl = rootView.findViewById(cn.seltarel.chat.R.id.shareWeChatFriendLl);
      if (shareWeChatFriendLl == null) {
        missingId = "shareWeChatFriendLl";
        break missingId;
      }
      // The three RoundedImageView ids, shareInfoIv, shareUserAvatarIv and starAvatarIv, are
      // likewise interchangeable by type, so only their ids keep them apart.
      RoundedImageView starAvatarIv = rootView.findViewById(cn.seltarel.chat.R.id.starAvatarIv);
      if (starAvatarIv == null) {
        missingId = "starAvatarIv";
        break missingId;
      }
      ConstraintLayout starCreateUserCl = rootView.findViewById(cn.seltarel.chat.R.id.starCreateUserCl);
      if (starCreateUserCl == null) {
        missingId = "starCreateUserCl";
        break missingId;
      }
      TextView starCreateUserNameTv = rootView.findViewById(cn.seltarel.chat.R.id.starCreateUserNameTv);
      if (starCreateUserNameTv == null) {
        missingId = "starCreateUserNameTv";
        break missingId;
      }
      TextView starNameTv = rootView.findViewById(cn.seltarel.chat.R.id.starNameTv);
      if (starNameTv == null) {
        missingId = "starNameTv";
        break missingId;
      }
      // Typed as plain View, so this check fails only when the id is absent, never on type.
      View view = rootView.findViewById(cn.seltarel.chat.R.id.view);
      if (view == null) {
        missingId = "view";
        break missingId;
      }
      // Reached after all twenty-four lookups succeed. The root cast to ConstraintLayout is the
      // last step that can throw, with a ClassCastException for any other root type.
      return new ShareStarBinding((ConstraintLayout) rootView, logoHintIv, qRCodeIv, shareBgIv,
          shareButtonCl, shareCancelTv, shareFigureIv, shareFriendLl, shareInfoCl, shareInfoIv,
          shareOperatorFl, shareSaveLocalLl, shareStarLl, shareTitleTv, shareUserAvatarIv,
          shareUserInfoCl, shareUserNameTv, shareWeChatCircleLl, shareWeChatFriendLl, starAvatarIv,
          starCreateUserCl, starCreateUserNameTv, starNameTv, view);
    }
    // For example, a tree lacking shareCancelTv but holding every earlier id yields "Missing
    // required view with ID: shareCancelTv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
