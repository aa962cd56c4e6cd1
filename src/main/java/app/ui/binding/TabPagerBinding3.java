/*
 * Binds a ConstraintLayout root that contains an included title bar, a MagicIndicator and a
 * ViewPager. inflate creates the tree and passes it to bind. bind finds each child by id, wraps
 * the include with TitleBarHolder.bind, and throws NullPointerException naming the first absent
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.titlebar.TitleBarHolder;

import net.lucode.hackware.magicindicator.MagicIndicator;

import cn.seltarel.venus.R;

public final class TabPagerBinding3 {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the nested binding, not the included view; bind finds the raw view by id includeTitleBar
   * and converts it.
   */
  @NonNull
  public final TitleBarHolder includeTitleBar;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager viewPager;

  public TabPagerBinding3(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarHolder includeTitleBar, @NonNull MagicIndicator indicator,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.includeTitleBar = includeTitleBar;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so parent only shapes the layout params. attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(2131492930, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding3 bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.includeTitleBar;
      View includeTitleBar = rootView.findViewById(id);
      if (includeTitleBar == null) {
        missingId = "includeTitleBar";
        break missingId;
      }
      // This runs right after the include is found, so the nested bind happens before the
      // indicator and the pager are checked.
      TitleBarHolder binding_includeTitleBar = TitleBarHolder.bind(includeTitleBar);

      id = R.id.indicator;
      MagicIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        missingId = "indicator";
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        missingId = "viewPager";
        break missingId;
      }

      // The indicator and the pager are stored without being linked. The cast requires the passed
      // view itself to be a ConstraintLayout.
      return new TabPagerBinding3((ConstraintLayout) rootView, binding_includeTitleBar, indicator,
          viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
