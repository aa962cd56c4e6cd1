/*
 * Exposes three children of a ConstraintLayout-rooted layout: a plain View, a Space and a
 * TextView. Besides bind, only the three-argument inflate exists, so callers state the parent
 * (possibly null) and the attach flag explicitly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seltarel.venus.R;

public final class IndicatorTitleBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Typed only as View, so any view class under indicatorAnim satisfies this lookup.
   */
  @NonNull
  public final View indicatorView;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView titleText;

  public IndicatorTitleBinding(@NonNull ConstraintLayout root, @NonNull View indicatorView,
      @NonNull Space space, @NonNull TextView titleText) {
    this.root = root;
    this.indicatorView = indicatorView;
    this.space = space;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static IndicatorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned. It is added to parent afterwards only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(2131493333, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndicatorTitleBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its id for the error thrown after the block.
    String missingName;
    missingId: {
      missingName = "indicatorAnim";
      View indicatorView = rootView.findViewById(R.id.indicatorAnim);
      if (indicatorView == null) {
        break missingId;
      }

      missingName = "spaceHon";
      Space space = rootView.findViewById(R.id.spaceHon);
      if (space == null) {
        break missingId;
      }

      missingName = "titleTv";
      TextView titleText = rootView.findViewById(R.id.titleTv);
      if (titleText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new IndicatorTitleBinding((ConstraintLayout) rootView, indicatorView, space,
          titleText);
    }
    // missingName is indicatorAnim, spaceHon or titleTv, whichever lookup first returned null,
    // checked in that order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
