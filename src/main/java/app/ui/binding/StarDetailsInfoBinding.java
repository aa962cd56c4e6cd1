/*
 * Binds an already-inflated tree rooted in a ConstraintLayout to eight children, three of which
 * are ConstraintLayouts themselves. bind is the only factory and there is no getRoot, so callers
 * supply a tree inflated elsewhere and read root directly. bind checks each id in order, throws
 * NullPointerException naming the first absent one, and builds the binding only when all are
 * present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seltarel.common.image.RoundedImageView;

import cn.seltarel.venus.R;

public final class StarDetailsInfoBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final ConstraintLayout coverLayout;

  @NonNull
  public final TextView descHintText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView nameText;

  /**
   * Declared last among the fields, but it is the second constructor parameter and the first
   * lookup in bind.
   */
  @NonNull
  public final ConstraintLayout topGuestLayout;

  /**
   * Positional order is root, then topGuestLayout, then the rest in field order; bind passes them
   * the same way.
   */
  public StarDetailsInfoBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout topGuestLayout, @NonNull RoundedImageView avatarImage,
      @NonNull ConstraintLayout coverLayout, @NonNull TextView descHintText,
      @NonNull TextView descText, @NonNull TextView idText,
      @NonNull ConstraintLayout infoLayout, @NonNull TextView nameText) {
    this.root = root;
    this.topGuestLayout = topGuestLayout;
    this.avatarImage = avatarImage;
    this.coverLayout = coverLayout;
    this.descHintText = descHintText;
    this.descText = descText;
    this.idText = idText;
    this.infoLayout = infoLayout;
    this.nameText = nameText;
  }

  @NonNull
  public static StarDetailsInfoBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its id for the error thrown after the block.
    String missingName;
    missingId: {
      // If layoutStarDetailsInfoTopGuest is present but starAvatarIv is missing, the error names
      // starAvatarIv and no later lookup runs.
      missingName = "layoutStarDetailsInfoTopGuest";
      ConstraintLayout topGuestLayout = rootView.findViewById(R.id.layoutStarDetailsInfoTopGuest);
      if (topGuestLayout == null) {
        break missingId;
      }

      missingName = "starAvatarIv";
      RoundedImageView avatarImage = rootView.findViewById(R.id.starAvatarIv);
      if (avatarImage == null) {
        break missingId;
      }

      missingName = "starCoverCl";
      // Each ConstraintLayout child is found by id anywhere under rootView, not only among its
      // direct children.
      ConstraintLayout coverLayout = rootView.findViewById(R.id.starCoverCl);
      if (coverLayout == null) {
        break missingId;
      }

      missingName = "starDescHintTv";
      TextView descHintText = rootView.findViewById(R.id.starDescHintTv);
      if (descHintText == null) {
        break missingId;
      }

      missingName = "starDescTv";
      TextView descText = rootView.findViewById(R.id.starDescTv);
      if (descText == null) {
        break missingId;
      }

      missingName = "starIdTv";
      TextView idText = rootView.findViewById(R.id.starIdTv);
      if (idText == null) {
        break missingId;
      }

      missingName = "starInfoCl";
      ConstraintLayout infoLayout = rootView.findViewById(R.id.starInfoCl);
      if (infoLayout == null) {
        break missingId;
      }

      missingName = "starNameTv";
      TextView nameText = rootView.findViewById(R.id.starNameTv);
      if (nameText == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new StarDetailsInfoBinding((ConstraintLayout) rootView, topGuestLayout, avatarImage,
          coverLayout, descHintText, descText, idText, infoLayout, nameText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
