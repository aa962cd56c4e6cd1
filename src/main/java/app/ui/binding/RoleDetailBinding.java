/*
 * Holds typed, final references to a role detail screen: a MagicIndicator, an included title bar
 * and a ViewPager under a ConstraintLayout root. Both inflate overloads build the layout and pass
 * its root to bind. bind looks the three children up by ID in turn and wraps the title bar view in
 * a TitleBarHolder. It throws with the ID name of the first missing view.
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

public final class RoleDetailBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final TitleBarHolder titleBar;

  @NonNull
  public final ViewPager pager;

  /**
   * Order here is indicator, then title bar; TabPagerBinding takes the same types with the title
   * bar first, so check the order when moving calls between the two.
   */
  public RoleDetailBinding(@NonNull ConstraintLayout root,
      @NonNull MagicIndicator indicator, @NonNull TitleBarHolder titleBar,
      @NonNull ViewPager pager) {
    this.root = root;
    this.indicator = indicator;
    this.titleBar = titleBar;
    this.pager = pager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RoleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the new root, not the parent, as the result, while the parent still
    // supplies layout params; attaching needs a non-null parent.
    View root = inflater.inflate(2131493096, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoleDetailBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the name of the first missing one is reported.
    String missingId;
    missingId: {
      missingId = "roleDetailIndicator";
      MagicIndicator indicator = rootView.findViewById(2131297809);
      if (indicator == null) {
        break missingId;
      }

      missingId = "roleDetailTitleIn";
      View titleBar = rootView.findViewById(2131297810);
      if (titleBar == null) {
        break missingId;
      }
      // Wrapping runs before the pager lookup, so a missing pager is reported only after the title
      // bar has been bound.
      TitleBarHolder binding_titleBar = TitleBarHolder.bind(titleBar);

      missingId = "roleDetailViewPager";
      ViewPager pager = rootView.findViewById(2131297811);
      if (pager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new RoleDetailBinding((ConstraintLayout) rootView, indicator, binding_titleBar, pager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
