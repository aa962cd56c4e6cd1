/*
 * Binds the planet_pager layout: a MagicIndicator, a ViewPager and an included title bar under a
 * ConstraintLayout root. bind resolves the indicator and the pager directly. The included title
 * bar view is wrapped in its own TitleBarHolder, so this holder nests another binding rather than
 * keeping that view raw.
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

public final class PlanetPagerBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator findPlanetIndicator;

  /**
   * Holds the nested holder built from the included title bar, not the included view itself.
   */
  @NonNull
  public final TitleBarHolder findPlanetTitleIn;

  @NonNull
  public final ViewPager findPlanetViewPager;

  public PlanetPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator findPlanetIndicator, @NonNull TitleBarHolder findPlanetTitleIn,
      @NonNull ViewPager findPlanetViewPager) {
    this.rootView = rootView;
    this.findPlanetIndicator = findPlanetIndicator;
    this.findPlanetTitleIn = findPlanetTitleIn;
    this.findPlanetViewPager = findPlanetViewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanetPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanetPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The root joins parent through addView below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.planet_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanetPagerBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "findPlanetIndicator";
      MagicIndicator findPlanetIndicator =
          (MagicIndicator) rootView.findViewById(R.id.find_planet_indicator);
      if (findPlanetIndicator == null) {
        break missingId;
      }

      missingId = "findPlanetTitleIn";
      // Fetched as a plain View with no cast; its handling is left to TitleBarHolder.bind.
      View findPlanetTitleIn = rootView.findViewById(R.id.find_planet_titleIn);
      if (findPlanetTitleIn == null) {
        break missingId;
      }
      // Runs before the pager lookup, so any exception raised while binding the title bar surfaces
      // ahead of a missing-pager error.
      TitleBarHolder binding_findPlanetTitleIn = TitleBarHolder.bind(findPlanetTitleIn);

      missingId = "findPlanetViewPager";
      // If this lookup fails, the title bar has already been bound, and that holder is dropped
      // when the exception is thrown.
      ViewPager findPlanetViewPager = (ViewPager) rootView.findViewById(R.id.find_planet_view_pager);
      if (findPlanetViewPager == null) {
        break missingId;
      }

      return new PlanetPagerBinding((ConstraintLayout) rootView, findPlanetIndicator,
          binding_findPlanetTitleIn, findPlanetViewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
