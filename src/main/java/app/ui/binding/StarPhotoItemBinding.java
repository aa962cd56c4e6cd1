/*
 * Binds the star_photo_item layout, a FrameLayout root with a ConstraintLayout container, hint and
 * title TextViews, a close ImageView and a RoundedImageView photo; inflate builds the tree, and
 * bind checks each child by id before the constructor stores them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seltarel.common.image.RoundedImageView;
import cn.seltarel.venus.R;

public final class StarPhotoItemBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RoundedImageView photoIcon;

  @NonNull
  public final TextView titleText;

  public StarPhotoItemBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout container,
      @NonNull TextView hintText, @NonNull ImageView closeIcon, @NonNull RoundedImageView photoIcon,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.hintText = hintText;
    this.closeIcon = closeIcon;
    this.photoIcon = photoIcon;
    this.titleText = titleText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate in this class, so callers always state a parent and the attach
   * choice; a null parent with attachToParent false gives a detached root with no parent-based
   * LayoutParams.
   */
  @NonNull
  public static StarPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflation and done by addView, which throws NullPointerException if
    // asked to attach to a null parent.
    View root = inflater.inflate(R.layout.star_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarPhotoItemBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup sets missingId first; with ivClose and titleTv both missing, the message names
    // ivClose, the first one checked.
    missingId: {
      missingId = "csEntry";
      ConstraintLayout container = rootView.findViewById(R.id.csEntry);
      if (container == null) {
        break missingId;
      }

      missingId = "hintTv";
      TextView hintText = rootView.findViewById(R.id.hintTv);
      if (hintText == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView closeIcon = rootView.findViewById(R.id.ivClose);
      if (closeIcon == null) {
        break missingId;
      }

      missingId = "ivPhoto";
      RoundedImageView photoIcon = rootView.findViewById(R.id.ivPhoto);
      if (photoIcon == null) {
        break missingId;
      }

      missingId = "titleTv";
      TextView titleText = rootView.findViewById(R.id.titleTv);
      if (titleText == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; otherwise it throws ClassCastException.
      return new StarPhotoItemBinding((FrameLayout) rootView, container, hintText, closeIcon,
          photoIcon, titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
