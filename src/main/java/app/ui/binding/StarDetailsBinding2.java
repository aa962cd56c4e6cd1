/*
 * Binds a details layout to a holder with a content layout, two dismiss views, a Guideline and
 * three nested holders: StarInfoBinding, StarDetailsBinding and StarDetailsInfoBinding. inflate
 * builds the tree, attaches it when asked, and calls bind. bind looks up the ids in order, and as
 * each nested section's view is found it immediately hands it to that holder's bind, before the
 * next id is checked. A missing id raises a NullPointerException carrying the id name, which for
 * the nested sections differs from the field name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/**
 * Holds the root view of the layout and every child view that has an id; the three info
 * sections are bound through their own holders.
 */
public final class StarDetailsBinding2 {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final View dismissView;

  @NonNull
  public final ConstraintLayout dismissViewCl;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final StarInfoBinding infoBottom;

  /**
   * Of type StarDetailsBinding, a different class from this StarDetailsBinding2.
   */
  @NonNull
  public final StarDetailsBinding infoTop;

  @NonNull
  public final StarDetailsInfoBinding infoTopGuest;

  /**
   * infoBottom, infoTop and infoTopGuest have three different types, so swapping them fails to
   * compile, but the two ConstraintLayout parameters, contentView and dismissViewCl, could be
   * swapped silently.
   */
  public StarDetailsBinding2(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentView, @NonNull View dismissView,
      @NonNull ConstraintLayout dismissViewCl, @NonNull Guideline guideLine,
      @NonNull StarInfoBinding infoBottom, @NonNull StarDetailsBinding infoTop,
      @NonNull StarDetailsInfoBinding infoTopGuest) {
    this.root = root;
    this.contentView = contentView;
    this.dismissView = dismissView;
    this.dismissViewCl = dismissViewCl;
    this.guideLine = guideLine;
    this.infoBottom = infoBottom;
    this.infoTop = infoTop;
    this.infoTopGuest = infoTopGuest;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static StarDetailsBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StarDetailsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching follows by hand, before bind runs.
    View root = inflater.inflate(2131493040, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarDetailsBinding2 bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is named in the exception.
    int id;
    String missingId;
    // id tracks the constant being resolved. Every failure breaks to the throw with missingId set.
    missingId: {
      id = cn.seltarel.chat.R.id.contentView;
      ConstraintLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        missingId = "contentView";
        break missingId;
      }

      id = cn.seltarel.chat.R.id.dismissView;
      View dismissView = rootView.findViewById(id);
      if (dismissView == null) {
        missingId = "dismissView";
        break missingId;
      }

      id = cn.seltarel.chat.R.id.dismissViewCl;
      ConstraintLayout dismissViewCl = rootView.findViewById(id);
      if (dismissViewCl == null) {
        missingId = "dismissViewCl";
        break missingId;
      }

      id = cn.seltarel.chat.R.id.guideLine;
      // The variable type makes the found view a Guideline. A view of another type under this id
      // throws ClassCastException.
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        missingId = "guideLine";
        break missingId;
      }

      id = cn.seltarel.chat.R.id.layoutStarDetailsInfoBottom;
      View layoutStarDetailsInfoBottom = rootView.findViewById(id);
      if (layoutStarDetailsInfoBottom == null) {
        // The message uses the id name, so a missing bottom section reads "Missing required view
        // with ID: layoutStarDetailsInfoBottom", not infoBottom.
        missingId = "layoutStarDetailsInfoBottom";
        break missingId;
      }
      // Any exception from StarInfoBinding.bind propagates here, before either top section is
      // looked up.
      StarInfoBinding infoBottom = StarInfoBinding.bind(layoutStarDetailsInfoBottom);

      id = cn.seltarel.chat.R.id.layoutStarDetailsInfoTop;
      View layoutStarDetailsInfoTop = rootView.findViewById(id);
      if (layoutStarDetailsInfoTop == null) {
        missingId = "layoutStarDetailsInfoTop";
        break missingId;
      }
      // Bound only after the bottom section succeeds. Its exceptions likewise propagate and skip
      // the guest section.
      StarDetailsBinding infoTop = StarDetailsBinding.bind(layoutStarDetailsInfoTop);

      id = cn.seltarel.chat.R.id.layoutStarDetailsInfoTopGuest;
      View layoutStarDetailsInfoTopGuest = rootView.findViewById(id);
      if (layoutStarDetailsInfoTopGuest == null) {
        missingId = "layoutStarDetailsInfoTopGuest";
        break missingId;
      }
      StarDetailsInfoBinding infoTopGuest = StarDetailsInfoBinding.bind(layoutStarDetailsInfoTopGuest);

      // The root is cast to ConstraintLayout after all seven lookups. A root of another type
      // throws ClassCastException here.
      return new StarDetailsBinding2((ConstraintLayout) rootView, contentView, dismissView,
          dismissViewCl, guideLine, infoBottom, infoTop, infoTopGuest);
    }
    // Reached only through a break, so missingId always names the first absent id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
