/*
 * Gives typed access to the views of the activity_indicator_pager layout. These are a back text
 * view, a title text view, a title bar container, a MagicIndicator and a ViewPager under a
 * ConstraintLayout root. inflate creates the layout and hands its root to bind. bind resolves each
 * child in order, then builds the binding. The binding only holds the views; linking the indicator
 * to the pager is left to its callers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import cn.seltarel.venus.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public final class IndicatorPagerBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView backTv;

  /**
   * Typed as the MagicIndicator library view, so the view at R.id.indicator must be that class or
   * a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ConstraintLayout titleBarCl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ViewPager viewPager;

  public IndicatorPagerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView backTv,
      @NonNull MagicIndicator indicator, @NonNull ConstraintLayout titleBarCl,
      @NonNull TextView titleTv, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backTv = backTv;
    this.indicator = indicator;
    this.titleBarCl = titleBarCl;
    this.titleTv = titleTv;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndicatorPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndicatorPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even when attaching, inflation passes false and addView is called separately. That keeps the
    // returned root as the inflated view, not the parent.
    View root = inflater.inflate(R.layout.activity_indicator_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndicatorPagerBinding bind(@NonNull View rootView) {
    // Binds each required child in order; the first one missing is reported by name.
    String missingId;
    // Five lookups in declaration order; the first null sets the reported name and skips
    // construction entirely.
    missingId: {
      missingId = "backTv";
      TextView backTv = rootView.findViewById(R.id.back_tv);
      if (backTv == null) {
        break missingId;
      }

      missingId = "indicator";
      MagicIndicator indicator = rootView.findViewById(R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

      missingId = "titleBarCl";
      ConstraintLayout titleBarCl = rootView.findViewById(R.id.title_bar_cl);
      if (titleBarCl == null) {
        break missingId;
      }

      missingId = "titleTv";
      // title_tv is searched within the whole subtree, so it may sit inside title_bar_cl or
      // elsewhere under the root.
      TextView titleTv = rootView.findViewById(R.id.title_tv);
      if (titleTv == null) {
        break missingId;
      }

      missingId = "viewPager";
      ViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new IndicatorPagerBinding((ConstraintLayout) rootView, backTv, indicator, titleBarCl,
          titleTv, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
