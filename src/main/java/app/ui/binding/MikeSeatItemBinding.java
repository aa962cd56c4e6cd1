/*
 * Holds typed references to a seat item view: a rounded avatar, two status ImageViews and a serial
 * number TextView, all under a ConstraintLayout. It has no inflate methods and no getRoot, so
 * callers inflate the layout themselves and pass the result to bind. The root is exposed through
 * the field root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seltarel.common.image.RoundedImageView;

import cn.seltarel.venus.R;

public final class MikeSeatItemBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RoundedImageView avatarIv;

  @NonNull
  public final ImageView mikeSelectStatus;

  @NonNull
  public final ImageView mikeStatusIv;

  @NonNull
  public final TextView serialNumberTv;

  public MikeSeatItemBinding(@NonNull ConstraintLayout root, @NonNull RoundedImageView avatarIv,
      @NonNull ImageView mikeSelectStatus, @NonNull ImageView mikeStatusIv,
      @NonNull TextView serialNumberTv) {
    this.root = root;
    this.avatarIv = avatarIv;
    this.mikeSelectStatus = mikeSelectStatus;
    this.mikeStatusIv = mikeStatusIv;
    this.serialNumberTv = serialNumberTv;
  }

  /**
   * bind is the only way in besides the constructor. The given view must be a ConstraintLayout
   * holding all four IDs.
   */
  @NonNull
  public static MikeSeatItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "avatarIv";
      RoundedImageView avatarIv = rootView.findViewById(R.id.avatarIv);
      if (avatarIv == null) {
        break missingId;
      }

      missingId = "mikeSelectStatus";
      ImageView mikeSelectStatus = rootView.findViewById(R.id.mikeSelectStatus);
      if (mikeSelectStatus == null) {
        break missingId;
      }

      missingId = "mikeStatusIv";
      ImageView mikeStatusIv = rootView.findViewById(R.id.mikeStatusIv);
      if (mikeStatusIv == null) {
        break missingId;
      }

      missingId = "serialNumberTv";
      TextView serialNumberTv = rootView.findViewById(R.id.serialNumberTv);
      if (serialNumberTv == null) {
        break missingId;
      }

      // The root field receives rootView itself after the cast, so it is the same view that was
      // passed to bind.
      return new MikeSeatItemBinding((ConstraintLayout) rootView, avatarIv, mikeSelectStatus,
          mikeStatusIv, serialNumberTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
