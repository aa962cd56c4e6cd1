/*
 * Binds the image_preview layout: a close icon and a RoundedImageView under a ConstraintLayout
 * root. inflate builds the tree, and bind looks up both children, failing with the label of the
 * first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seltarel.common.image.RoundedImageView;
import cn.seltarel.venus.R;

public final class ImagePreviewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RoundedImageView image;

  public ImagePreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIv,
      @NonNull RoundedImageView image) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.image = image;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that parent;
    // addView then attaches it when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePreviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its binding name.
    String missingId;
    // The close icon is checked first, so if both views are missing the message names "ivClose",
    // not "ivImage".
    missingId: {
      missingId = "ivClose";
      ImageView closeIv = rootView.findViewById(R.id.iv_close);
      if (closeIv == null) {
        break missingId;
      }

      missingId = "ivImage";
      RoundedImageView image = rootView.findViewById(R.id.iv_image);
      if (image == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ImagePreviewBinding((ConstraintLayout) rootView, closeIv, image);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
