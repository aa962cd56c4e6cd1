/*
 * Holds typed, final references to a tabbed pager screen: an included title bar, a MagicIndicator
 * and a ViewPager under a ConstraintLayout root. inflate builds the layout and passes its root to
 * bind. bind finds the three views by ID, wraps the title bar in a TitleBarHolder and builds the
 * instance.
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

public final class TabPagerBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final TitleBarHolder titleBar;

  @NonNull
  public final ViewPager pager;

  /**
   * The title bar comes before the indicator here, unlike the field order and unlike
   * RoleDetailBinding, so keep bind's call in step with this list.
   */
  public TabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBarHolder titleBar,
      @NonNull MagicIndicator indicator, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.indicator = indicator;
    this.pager = pager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attachToRoot false returns the root itself for bind,
    // and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(2131492912, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the name of the first missing one is reported.
    String missingId;
    missingId: {
      missingId = "includeTitleBar";
      View titleBar = rootView.findViewById(2131297146);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar is found under the ID name includeTitleBar and wrapped only after that
      // lookup succeeded.
      TitleBarHolder binding_titleBar = TitleBarHolder.bind(titleBar);

      missingId = "indicator";
      MagicIndicator indicator = rootView.findViewById(2131297148);
      if (indicator == null) {
        break missingId;
      }

      missingId = "viewPager";
      ViewPager pager = rootView.findViewById(2131298673);
      if (pager == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or it throws ClassCastException.
      return new TabPagerBinding((ConstraintLayout) rootView, binding_titleBar, indicator, pager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
