/*
 * Binds the top_three layout. It has three numbered slots, 1 to 3, each with an avatar, an avatar
 * dress image, an intimacy text and a nickname. These sit over a background image, an EmptyView
 * and two Guidelines. inflate builds the tree, and bind looks up all sixteen children in a fixed
 * order, throwing on the first absent one with its label. The root must be a ConstraintLayout, as
 * both the field type and the cast in bind demand.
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
import androidx.constraintlayout.widget.Guideline;

import cn.seltarel.common.image.RoundedImageView;
import cn.seltarel.venus.R;
import cn.seltarel.venus.view.EmptyView;

public final class TopThreeBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  /**
   * The Guidelines are kept as fields like the other views. guideline2 comes from guide_no2 and
   * guideline3 from guide_no3; none of these lookups binds a guide for slot 1.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  /**
   * Fields ending in 1, 2 and 3 belong to the same slot across each group; the number in the field
   * matches the no1, no2 or no3 suffix of its resource id.
   */
  @NonNull
  public final ImageView avatarDress1;

  @NonNull
  public final ImageView avatarDress2;

  @NonNull
  public final ImageView avatarDress3;

  @NonNull
  public final RoundedImageView avatar1;

  @NonNull
  public final RoundedImageView avatar2;

  @NonNull
  public final RoundedImageView avatar3;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView intimacyTv1;

  @NonNull
  public final TextView intimacyTv2;

  @NonNull
  public final TextView intimacyTv3;

  @NonNull
  public final TextView nickTv1;

  @NonNull
  public final TextView nickTv2;

  @NonNull
  public final TextView nickTv3;

  /**
   * Takes the views in bind's order. Many arguments share a type, such as the six TextViews, so
   * swapping two would compile and silently mix up slots.
   */
  public TopThreeBinding(@NonNull ConstraintLayout rootView, @NonNull EmptyView emptyView,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull ImageView avatarDress1, @NonNull ImageView avatarDress2,
      @NonNull ImageView avatarDress3, @NonNull RoundedImageView avatar1,
      @NonNull RoundedImageView avatar2, @NonNull RoundedImageView avatar3,
      @NonNull ImageView background, @NonNull TextView intimacyTv1, @NonNull TextView intimacyTv2,
      @NonNull TextView intimacyTv3, @NonNull TextView nickTv1, @NonNull TextView nickTv2,
      @NonNull TextView nickTv3) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.avatarDress1 = avatarDress1;
    this.avatarDress2 = avatarDress2;
    this.avatarDress3 = avatarDress3;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.background = background;
    this.intimacyTv1 = intimacyTv1;
    this.intimacyTv2 = intimacyTv2;
    this.intimacyTv3 = intimacyTv3;
    this.nickTv1 = nickTv1;
    this.nickTv2 = nickTv2;
    this.nickTv3 = nickTv3;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the addView below attaches it and
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.top_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopThreeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its binding name.
    String missingId;
    // Each label is recorded before its lookup, so breaking out leaves the failed view's label for
    // the throw. Example: if tv_intimacy_no2 is absent, the first eleven lookups pass, the twelfth
    // breaks out, and the message ends with "tvIntimacyNo2".
    missingId: {
      missingId = "emptyView";
      // EmptyView is required like the rest, so a layout without it fails binding even if every
      // slot view is present.
      EmptyView emptyView = rootView.findViewById(R.id.emptyView);
      if (emptyView == null) {
        break missingId;
      }

      missingId = "guideNo2";
      Guideline guideline2 = rootView.findViewById(R.id.guide_no2);
      if (guideline2 == null) {
        break missingId;
      }

      missingId = "guideNo3";
      Guideline guideline3 = rootView.findViewById(R.id.guide_no3);
      if (guideline3 == null) {
        break missingId;
      }

      missingId = "ivAvatarDressNo1";
      ImageView avatarDress1 = rootView.findViewById(R.id.iv_avatar_dress_no1);
      if (avatarDress1 == null) {
        break missingId;
      }

      missingId = "ivAvatarDressNo2";
      ImageView avatarDress2 = rootView.findViewById(R.id.iv_avatar_dress_no2);
      if (avatarDress2 == null) {
        break missingId;
      }

      missingId = "ivAvatarDressNo3";
      ImageView avatarDress3 = rootView.findViewById(R.id.iv_avatar_dress_no3);
      if (avatarDress3 == null) {
        break missingId;
      }

      missingId = "ivAvatarNo1";
      RoundedImageView avatar1 = rootView.findViewById(R.id.iv_avatar_no1);
      if (avatar1 == null) {
        break missingId;
      }

      missingId = "ivAvatarNo2";
      RoundedImageView avatar2 = rootView.findViewById(R.id.iv_avatar_no2);
      if (avatar2 == null) {
        break missingId;
      }

      missingId = "ivAvatarNo3";
      RoundedImageView avatar3 = rootView.findViewById(R.id.iv_avatar_no3);
      if (avatar3 == null) {
        break missingId;
      }

      missingId = "ivBg";
      // The label reported is "ivBg", taken from the resource id iv_bg, not from the field name
      // background.
      ImageView background = rootView.findViewById(R.id.iv_bg);
      if (background == null) {
        break missingId;
      }

      missingId = "tvIntimacyNo1";
      TextView intimacyTv1 = rootView.findViewById(R.id.tv_intimacy_no1);
      if (intimacyTv1 == null) {
        break missingId;
      }

      missingId = "tvIntimacyNo2";
      TextView intimacyTv2 = rootView.findViewById(R.id.tv_intimacy_no2);
      if (intimacyTv2 == null) {
        break missingId;
      }

      missingId = "tvIntimacyNo3";
      TextView intimacyTv3 = rootView.findViewById(R.id.tv_intimacy_no3);
      if (intimacyTv3 == null) {
        break missingId;
      }

      missingId = "tvNickNo1";
      TextView nickTv1 = rootView.findViewById(R.id.tv_nick_no1);
      if (nickTv1 == null) {
        break missingId;
      }

      missingId = "tvNickNo2";
      TextView nickTv2 = rootView.findViewById(R.id.tv_nick_no2);
      if (nickTv2 == null) {
        break missingId;
      }

      missingId = "tvNickNo3";
      TextView nickTv3 = rootView.findViewById(R.id.tv_nick_no3);
      if (nickTv3 == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null; the cast still fails if the root
      // is not a ConstraintLayout.
      return new TopThreeBinding((ConstraintLayout) rootView, emptyView, guideline2, guideline3,
          avatarDress1, avatarDress2, avatarDress3, avatar1, avatar2, avatar3, background,
          intimacyTv1, intimacyTv2, intimacyTv3, nickTv1, nickTv2, nickTv3);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
