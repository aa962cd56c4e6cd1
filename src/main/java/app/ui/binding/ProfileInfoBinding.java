/*
 * Binds the seventeen children of the profile_info layout, all under a ConstraintLayout root. They
 * include image views, a rounded image, an EditText, text views, frame, linear and constraint
 * containers, a LoadingView, a plain View and an included title bar. inflate builds the tree and
 * passes it to bind, which resolves the children in a fixed order and stops at the first absent
 * one. The included title bar is wrapped in its own TitleBarHolder and viewLine is kept as a plain
 * View; every other child is cast to its declared widget type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.titlebar.TitleBarHolder;
import cn.seltarel.common.image.RoundedImageView;
import cn.seltarel.common.view.LoadingView;

import cn.seltarel.venus.R;

public final class ProfileInfoBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView addIconIv;

  @NonNull
  public final FrameLayout boyFl;

  @NonNull
  public final ImageView changeIv;

  @NonNull
  public final ConstraintLayout csBirthday;

  @NonNull
  public final ConstraintLayout csNick;

  /**
   * bind casts this one to LinearLayout, unlike csBirthday and csNick. The view with the csSex id
   * must therefore be a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout csSex;

  @NonNull
  public final EditText etNickName;

  @NonNull
  public final FrameLayout girlFl;

  /**
   * Holds the nested TitleBarHolder built from the included view, not the view itself.
   */
  @NonNull
  public final TitleBarHolder includeTitleBar;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView randomAvatarTv;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvBirthdayTitle;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNickTitle;

  /**
   * Kept as a plain View: bind checks only that a view with this id exists, not its type.
   */
  @NonNull
  public final View viewLine;

  /**
   * Arguments follow bind's lookup order, with the root first. Swapping two of the same type, such
   * as the TextViews, would compile but store the wrong views.
   */
  public ProfileInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addIconIv,
      @NonNull FrameLayout boyFl, @NonNull ImageView changeIv,
      @NonNull ConstraintLayout csBirthday, @NonNull ConstraintLayout csNick,
      @NonNull LinearLayout csSex, @NonNull EditText etNickName, @NonNull FrameLayout girlFl,
      @NonNull TitleBarHolder includeTitleBar, @NonNull RoundedImageView ivAvatar,
      @NonNull LoadingView loadingView, @NonNull TextView randomAvatarTv,
      @NonNull TextView tvBirthday, @NonNull TextView tvBirthdayTitle, @NonNull TextView tvNext,
      @NonNull TextView tvNickTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.addIconIv = addIconIv;
    this.boyFl = boyFl;
    this.changeIv = changeIv;
    this.csBirthday = csBirthday;
    this.csNick = csNick;
    this.csSex = csSex;
    this.etNickName = etNickName;
    this.girlFl = girlFl;
    this.includeTitleBar = includeTitleBar;
    this.ivAvatar = ivAvatar;
    this.loadingView = loadingView;
    this.randomAvatarTv = randomAvatarTv;
    this.tvBirthday = tvBirthday;
    this.tvBirthdayTitle = tvBirthdayTitle;
    this.tvNext = tvNext;
    this.tvNickTitle = tvNickTitle;
    this.viewLine = viewLine;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the root stays detached and the caller adds getRoot() where it
    // needs it.
    View root = inflater.inflate(R.layout.profile_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileInfoBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Each step sets missingId before its lookup, so a break reports that step's view. For
    // example, if the first eight views are found and includeTitleBar is not, the message ends in
    // includeTitleBar and the eight later views are never looked up.
    missingId: {
      missingId = "addIconIv";
      ImageView addIconIv = (ImageView) rootView.findViewById(R.id.add_icon_iv);
      if (addIconIv == null) {
        break missingId;
      }

      missingId = "boyFl";
      FrameLayout boyFl = (FrameLayout) rootView.findViewById(R.id.boyFl);
      if (boyFl == null) {
        break missingId;
      }

      missingId = "changeIv";
      ImageView changeIv = (ImageView) rootView.findViewById(R.id.changeIv);
      if (changeIv == null) {
        break missingId;
      }

      missingId = "csBirthday";
      ConstraintLayout csBirthday = (ConstraintLayout) rootView.findViewById(R.id.csBirthday);
      if (csBirthday == null) {
        break missingId;
      }

      missingId = "csNick";
      ConstraintLayout csNick = (ConstraintLayout) rootView.findViewById(R.id.csNick);
      if (csNick == null) {
        break missingId;
      }

      missingId = "csSex";
      LinearLayout csSex = (LinearLayout) rootView.findViewById(R.id.csSex);
      if (csSex == null) {
        break missingId;
      }

      missingId = "etNickName";
      // The reported name for this view is etNickName, the field name, not the et_nickName id.
      EditText etNickName = (EditText) rootView.findViewById(R.id.et_nickName);
      if (etNickName == null) {
        break missingId;
      }

      missingId = "girlFl";
      FrameLayout girlFl = (FrameLayout) rootView.findViewById(R.id.girlFl);
      if (girlFl == null) {
        break missingId;
      }

      missingId = "includeTitleBar";
      View includeTitleBar = rootView.findViewById(R.id.includeTitleBar);
      if (includeTitleBar == null) {
        break missingId;
      }
      // Runs mid-sequence, so anything it throws is raised before ivAvatar and the later views are
      // checked.
      TitleBarHolder binding_includeTitleBar = TitleBarHolder.bind(includeTitleBar);

      missingId = "ivAvatar";
      RoundedImageView ivAvatar = (RoundedImageView) rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

      missingId = "loadingView";
      // Uses the same loading_view id as LoadingContainerBinding. Each binding searches only the
      // tree passed to its own bind.
      LoadingView loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
      if (loadingView == null) {
        break missingId;
      }

      missingId = "randomAvatarTv";
      TextView randomAvatarTv = (TextView) rootView.findViewById(R.id.random_avatar_tv);
      if (randomAvatarTv == null) {
        break missingId;
      }

      missingId = "tvBirthday";
      TextView tvBirthday = (TextView) rootView.findViewById(R.id.tv_birthday);
      if (tvBirthday == null) {
        break missingId;
      }

      missingId = "tvBirthdayTitle";
      TextView tvBirthdayTitle = (TextView) rootView.findViewById(R.id.tv_birthdayTitle);
      if (tvBirthdayTitle == null) {
        break missingId;
      }

      missingId = "tvNext";
      TextView tvNext = (TextView) rootView.findViewById(R.id.tv_next);
      if (tvNext == null) {
        break missingId;
      }

      missingId = "tvNickTitle";
      TextView tvNickTitle = (TextView) rootView.findViewById(R.id.tv_nickTitle);
      if (tvNickTitle == null) {
        break missingId;
      }

      missingId = "viewLine";
      // The last check. The view is fetched without a cast, so any view type with this id passes.
      View viewLine = rootView.findViewById(R.id.viewLine);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all seventeen lookups have
      // succeeded.
      return new ProfileInfoBinding((ConstraintLayout) rootView, addIconIv, boyFl, changeIv,
          csBirthday, csNick, csSex, etNickName, girlFl, binding_includeTitleBar, ivAvatar,
          loadingView, randomAvatarTv, tvBirthday, tvBirthdayTitle, tvNext, tvNickTitle, viewLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
