/*
 * Binds the star_home_tab layout. Its root is a CoordinatorLayout holding an AppBarLayout with a
 * CollapsingToolbarLayout, a MagicIndicator, a ViewPager, four FrameLayout containers and a filter
 * TextView. inflate produces the tree and calls bind, which finds the nine children by id. bind
 * throws NullPointerException naming the first missing id, and otherwise builds the holder through
 * the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import cn.seltarel.venus.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class StarHomeTabBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Found by id collView; missing-view messages report that id, not the field name.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingView;

  @NonNull
  public final FrameLayout createRoomView;

  /**
   * bind finds this text from the root by id filterTv, so it may sit anywhere under the root,
   * including inside filterView.
   */
  @NonNull
  public final TextView filterText;

  @NonNull
  public final FrameLayout filterView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final FrameLayout matchQuickView;

  @NonNull
  public final FrameLayout searchRoomView;

  @NonNull
  public final ViewPager viewPager;

  public StarHomeTabBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingView, @NonNull FrameLayout createRoomView,
      @NonNull TextView filterText, @NonNull FrameLayout filterView,
      @NonNull MagicIndicator indicator, @NonNull FrameLayout matchQuickView,
      @NonNull FrameLayout searchRoomView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingView = collapsingView;
    this.createRoomView = createRoomView;
    this.filterText = filterText;
    this.filterView = filterView;
    this.indicator = indicator;
    this.matchQuickView = matchQuickView;
    this.searchRoomView = searchRoomView;
    this.viewPager = viewPager;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no LayoutParams come from a parent, and the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StarHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false during inflation, so parent only yields LayoutParams; addView attaches on
    // request and throws if parent is null.
    View root = inflater.inflate(R.layout.star_home_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarHomeTabBinding bind(@NonNull View rootView) {
    String missingId;
    // Ids are tried in alphabetical order, each named in missingId before its search; for example,
    // with filterView and viewPager both absent the message names filterView.
    missingId: {
      missingId = "appBar";
      AppBarLayout appBar = rootView.findViewById(R.id.appBar);
      if (appBar == null) {
        break missingId;
      }

      missingId = "collView";
      CollapsingToolbarLayout collapsingView = rootView.findViewById(R.id.collView);
      if (collapsingView == null) {
        break missingId;
      }

      missingId = "createRoomView";
      FrameLayout createRoomView = rootView.findViewById(R.id.createRoomView);
      if (createRoomView == null) {
        break missingId;
      }

      missingId = "filterTv";
      TextView filterText = rootView.findViewById(R.id.filterTv);
      if (filterText == null) {
        break missingId;
      }

      missingId = "filterView";
      FrameLayout filterView = rootView.findViewById(R.id.filterView);
      if (filterView == null) {
        break missingId;
      }

      missingId = "indicator";
      // The variable's type drives the implicit cast in findViewById, so a view at this id that is
      // not a MagicIndicator throws ClassCastException rather than being reported as missing.
      MagicIndicator indicator = rootView.findViewById(R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

      missingId = "matchQuickView";
      FrameLayout matchQuickView = rootView.findViewById(R.id.matchQuickView);
      if (matchQuickView == null) {
        break missingId;
      }

      missingId = "searchRoomView";
      FrameLayout searchRoomView = rootView.findViewById(R.id.searchRoomView);
      if (searchRoomView == null) {
        break missingId;
      }

      missingId = "viewPager";
      ViewPager viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast requires a CoordinatorLayout; any other root type throws ClassCastException.
      return new StarHomeTabBinding((CoordinatorLayout) rootView, appBar, collapsingView,
          createRoomView, filterText, filterView, indicator, matchQuickView, searchRoomView,
          viewPager);
    }
    // This is reached only through a break, after the holder's return was skipped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
