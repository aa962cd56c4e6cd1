/*
 * Binds a ConstraintLayout root that holds three image views, one of them a NetImageView, and a
 * TextView. inflate creates the tree and hands it to bind. bind finds the four children by id in
 * order and throws NullPointerException naming the first absent id, so the returned fields are
 * never null.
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

import cn.seltarel.common.image.NetImageView;
import cn.seltarel.venus.R;

public final class SplashBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView clickIv;

  /**
   * Typed as NetImageView, so the view with id ivSplash must be that class or a subclass; any
   * other widget with that id fails the cast when bind assigns it.
   */
  @NonNull
  public final NetImageView ivSplash;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final TextView tvIgnore;

  public SplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clickIv,
      @NonNull NetImageView ivSplash, @NonNull ImageView logoIv, @NonNull TextView tvIgnore) {
    this.rootView = rootView;
    this.clickIv = clickIv;
    this.ivSplash = ivSplash;
    this.logoIv = logoIv;
    this.tvIgnore = tvIgnore;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached, so parent only supplies layout params. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(2131493292, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.clickIv;
      ImageView clickIv = rootView.findViewById(id);
      if (clickIv == null) {
        missingId = "clickIv";
        break missingId;
      }

      id = R.id.ivSplash;
      NetImageView ivSplash = rootView.findViewById(id);
      if (ivSplash == null) {
        missingId = "ivSplash";
        break missingId;
      }

      id = R.id.logoIv;
      ImageView logoIv = rootView.findViewById(id);
      if (logoIv == null) {
        missingId = "logoIv";
        break missingId;
      }

      id = R.id.tvIgnore;
      TextView tvIgnore = rootView.findViewById(id);
      if (tvIgnore == null) {
        missingId = "tvIgnore";
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout itself, and it is
      // checked only after all four lookups succeed.
      return new SplashBinding((ConstraintLayout) rootView, clickIv, ivSplash, logoIv, tvIgnore);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
