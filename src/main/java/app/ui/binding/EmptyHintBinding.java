/*
 * Binds the empty_hint layout, a ConstraintLayout root holding a hint TextView and an ImageView,
 * into one holder. inflate creates the tree and passes it to bind, which finds both children or
 * throws naming the first one absent.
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

import cn.seltarel.venus.R;

public final class EmptyHintBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyHintTxt;

  @NonNull
  public final ImageView emptyIv;

  public EmptyHintBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyHintTxt,
      @NonNull ImageView emptyIv) {
    this.rootView = rootView;
    this.emptyHintTxt = emptyHintTxt;
    this.emptyIv = emptyIv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyHintBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups run text first, then image. If both are absent the message names only emptyHintTxt,
    // because the first failure ends the block.
    missingId: {
      missingId = "emptyHintTxt";
      TextView emptyHintTxt = (TextView) rootView.findViewById(R.id.empty_hint_txt);
      if (emptyHintTxt == null) {
        break missingId;
      }

      missingId = "emptyIv";
      ImageView emptyIv = (ImageView) rootView.findViewById(R.id.empty_iv);
      if (emptyIv == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root is cast to ConstraintLayout without a
      // check.
      return new EmptyHintBinding((ConstraintLayout) rootView, emptyHintTxt, emptyIv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
