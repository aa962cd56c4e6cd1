/*
 * Wraps an already-inflated ConstraintLayout whose descendants carry five NetImageView children
 * with IDs icon0 to icon4. There are no inflate methods, so bind is the entry point: callers
 * inflate or obtain the tree elsewhere and pass its root in. bind resolves the icons in ascending
 * order and throws a NullPointerException naming the first absent one.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seltarel.common.image.NetImageView;

import cn.seltarel.venus.R;

public final class IconRowBinding {
  /**
   * Root of the wrapped tree, returned by getRoot. bind casts the supplied view to
   * ConstraintLayout, so another root type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetImageView icon0;

  @NonNull
  public final NetImageView icon1;

  @NonNull
  public final NetImageView icon2;

  @NonNull
  public final NetImageView icon3;

  @NonNull
  public final NetImageView icon4;

  public IconRowBinding(@NonNull ConstraintLayout rootView, @NonNull NetImageView icon0,
      @NonNull NetImageView icon1, @NonNull NetImageView icon2, @NonNull NetImageView icon3,
      @NonNull NetImageView icon4) {
    this.rootView = rootView;
    this.icon0 = icon0;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconRowBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.icon0;
      missingId = "icon0";
      NetImageView icon0 = rootView.findViewById(id);
      if (icon0 == null) {
        break missingId;
      }

      id = R.id.icon1;
      missingId = "icon1";
      NetImageView icon1 = rootView.findViewById(id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      missingId = "icon2";
      NetImageView icon2 = rootView.findViewById(id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      missingId = "icon3";
      NetImageView icon3 = rootView.findViewById(id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon4;
      missingId = "icon4";
      NetImageView icon4 = rootView.findViewById(id);
      if (icon4 == null) {
        break missingId;
      }

      return new IconRowBinding((ConstraintLayout) rootView, icon0, icon1, icon2, icon3, icon4);
    }
    // Example: if icon0 to icon2 resolve but icon3 does not, missingId holds "icon3" and icon4 is
    // never searched for.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
