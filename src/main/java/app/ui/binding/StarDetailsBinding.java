/*
 * Binds an existing view tree for star details. The tree has cover, avatar, name, id and
 * description rows, each with a hint label, a value and a more icon, plus info containers. Only
 * bind is offered, with no inflate or getRoot, so the caller must already have the tree, and its
 * root must be a ConstraintLayout. bind runs eighteen lookups in a fixed order and throws on the
 * first one that returns null, naming it by label. The fields are final, so the binding keeps
 * referring to the views found at bind time.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seltarel.common.image.RoundedImageView;
import cn.seltarel.venus.R;

public final class StarDetailsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found through R.id.editStarCoverIv. It is separate from coverImage, which comes from
   * R.id.starCoverIv, so keep the two apart when editing.
   */
  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final ConstraintLayout infoTop;

  @NonNull
  public final RoundedImageView avatarIv;

  @NonNull
  public final ImageView avatarMoreIv;

  @NonNull
  public final TextView avatarTv;

  @NonNull
  public final ConstraintLayout coverLayout;

  /**
   * The RoundedImageView from R.id.starCoverIv; its container coverLayout is looked up separately
   * through R.id.starCoverCl.
   */
  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView descHintTv;

  @NonNull
  public final ImageView descMoreIv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView idHintTv;

  @NonNull
  public final ImageView idMoreIv;

  @NonNull
  public final TextView idTv;

  /**
   * infoLayout and infoTitleTv use star_info_cl and star_info_title_tv, the same ids
   * ChannelInfoBinding reads into starInfo and starInfoTitle.
   */
  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView infoTitleTv;

  @NonNull
  public final TextView nameHintTv;

  @NonNull
  public final ImageView nameMoreIv;

  @NonNull
  public final TextView nameTv;

  /**
   * Stores the root and the eighteen children without checks. The argument order must match the
   * order bind passes them in, because many parameters share a type and a swap would still
   * compile.
   */
  public StarDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coverIv,
      @NonNull ConstraintLayout infoTop, @NonNull RoundedImageView avatarIv,
      @NonNull ImageView avatarMoreIv, @NonNull TextView avatarTv,
      @NonNull ConstraintLayout coverLayout, @NonNull RoundedImageView coverImage,
      @NonNull TextView descHintTv, @NonNull ImageView descMoreIv, @NonNull TextView descTv,
      @NonNull TextView idHintTv, @NonNull ImageView idMoreIv, @NonNull TextView idTv,
      @NonNull ConstraintLayout infoLayout, @NonNull TextView infoTitleTv,
      @NonNull TextView nameHintTv, @NonNull ImageView nameMoreIv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.infoTop = infoTop;
    this.avatarIv = avatarIv;
    this.avatarMoreIv = avatarMoreIv;
    this.avatarTv = avatarTv;
    this.coverLayout = coverLayout;
    this.coverImage = coverImage;
    this.descHintTv = descHintTv;
    this.descMoreIv = descMoreIv;
    this.descTv = descTv;
    this.idHintTv = idHintTv;
    this.idMoreIv = idMoreIv;
    this.idTv = idTv;
    this.infoLayout = infoLayout;
    this.infoTitleTv = infoTitleTv;
    this.nameHintTv = nameHintTv;
    this.nameMoreIv = nameMoreIv;
    this.nameTv = nameTv;
  }

  @NonNull
  public static StarDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its binding name.
    String missingId;
    // A label is set before each lookup, and a null result breaks out of the block, skipping the
    // return. Example: if starDescTv is missing, the first nine lookups succeed and the tenth
    // breaks out. The message is then "Missing required view with ID: starDescTv".
    missingId: {
      missingId = "editStarCoverIv";
      ImageView coverIv = rootView.findViewById(R.id.editStarCoverIv);
      if (coverIv == null) {
        break missingId;
      }

      missingId = "layoutStarDetailsInfoTop";
      ConstraintLayout infoTop = rootView.findViewById(R.id.layout_star_details_info_top);
      if (infoTop == null) {
        break missingId;
      }

      missingId = "starAvatarIv";
      RoundedImageView avatarIv = rootView.findViewById(R.id.starAvatarIv);
      if (avatarIv == null) {
        break missingId;
      }

      missingId = "starAvatarMoreIv";
      ImageView avatarMoreIv = rootView.findViewById(R.id.starAvatarMoreIv);
      if (avatarMoreIv == null) {
        break missingId;
      }

      missingId = "starAvatarTv";
      TextView avatarTv = rootView.findViewById(R.id.starAvatarTv);
      if (avatarTv == null) {
        break missingId;
      }

      missingId = "starCoverCl";
      ConstraintLayout coverLayout = rootView.findViewById(R.id.starCoverCl);
      if (coverLayout == null) {
        break missingId;
      }

      missingId = "starCoverIv";
      RoundedImageView coverImage = rootView.findViewById(R.id.starCoverIv);
      if (coverImage == null) {
        break missingId;
      }

      missingId = "starDescHintTv";
      TextView descHintTv = rootView.findViewById(R.id.starDescHintTv);
      if (descHintTv == null) {
        break missingId;
      }

      missingId = "starDescMoreIv";
      ImageView descMoreIv = rootView.findViewById(R.id.starDescMoreIv);
      if (descMoreIv == null) {
        break missingId;
      }

      missingId = "starDescTv";
      TextView descTv = rootView.findViewById(R.id.starDescTv);
      if (descTv == null) {
        break missingId;
      }

      missingId = "starIdHintTv";
      TextView idHintTv = rootView.findViewById(R.id.starIdHintTv);
      if (idHintTv == null) {
        break missingId;
      }

      missingId = "starIdMoreIv";
      ImageView idMoreIv = rootView.findViewById(R.id.starIdMoreIv);
      if (idMoreIv == null) {
        break missingId;
      }

      missingId = "starIdTv";
      TextView idTv = rootView.findViewById(R.id.starIdTv);
      if (idTv == null) {
        break missingId;
      }

      // This label, starInfoCl, is the same one ChannelInfoBinding reports for the same id, so the
      // crash message alone does not show which binding failed.
      missingId = "starInfoCl";
      ConstraintLayout infoLayout = rootView.findViewById(R.id.star_info_cl);
      if (infoLayout == null) {
        break missingId;
      }

      missingId = "starInfoTitleTv";
      TextView infoTitleTv = rootView.findViewById(R.id.star_info_title_tv);
      if (infoTitleTv == null) {
        break missingId;
      }

      missingId = "starNameHintTv";
      TextView nameHintTv = rootView.findViewById(R.id.starNameHintTv);
      if (nameHintTv == null) {
        break missingId;
      }

      missingId = "starNameMoreIv";
      ImageView nameMoreIv = rootView.findViewById(R.id.starNameMoreIv);
      if (nameMoreIv == null) {
        break missingId;
      }

      missingId = "starNameTv";
      TextView nameTv = rootView.findViewById(R.id.starNameTv);
      if (nameTv == null) {
        break missingId;
      }

      // The cast succeeds only for a ConstraintLayout root; by this point all eighteen children
      // have been checked non-null.
      return new StarDetailsBinding((ConstraintLayout) rootView, coverIv, infoTop, avatarIv,
          avatarMoreIv, avatarTv, coverLayout, coverImage, descHintTv, descMoreIv, descTv, idHintTv,
          idMoreIv, idTv, infoLayout, infoTitleTv, nameHintTv, nameMoreIv, nameTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
