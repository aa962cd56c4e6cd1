/*
 * Gives typed access to the views of the activity_config layout, so callers use fields instead of
 * repeated lookups. Either inflate overload builds the layout and passes its root to bind. bind
 * finds six child views by id, casts the root to ConstraintLayout and stores everything in final
 * fields through the constructor. bind can also be called directly on a view that was already
 * inflated.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.R;

public final class ConfigBinding {
  public final ConstraintLayout root;

  public final ImageView closedIv;

  public final TextView confirmTxt;

  public final MagicIndicator peopleIndicator;

  public final LinearLayout titleTabLl;

  public final ViewPager viewPager;

  public final ImageView imageView;

  public ConfigBinding(ConstraintLayout root, ImageView closedIv,
      TextView confirmTxt, MagicIndicator peopleIndicator,
      LinearLayout titleTabLl, ViewPager viewPager,
      ImageView imageView) {
    this.root = root;
    this.closedIv = closedIv;
    this.confirmTxt = confirmTxt;
    this.peopleIndicator = peopleIndicator;
    this.titleTabLl = titleTabLl;
    this.viewPager = viewPager;
    this.imageView = imageView;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static ConfigBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ConfigBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false stops the inflater from attaching the view and makes it return the inflated
    // root rather than parent. A given parent still supplies the layout parameters, and the attach
    // is done by hand below.
    View root = inflater.inflate(R.layout.activity_config, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConfigBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    String missingId;
    // Any failed lookup breaks out of this labeled block, past the return, to the throw, with
    // missingId already set to the name being sought. For example, if config_people_indicator is
    // absent, the message ends in configPeopleIndicator and the last three lookups never run.
    missingId: {
      missingId = "configClosedIv";
      ImageView closedIv = rootView.findViewById(R.id.config_closed_iv);
      if (closedIv == null) {
        break missingId;
      }

      missingId = "configConfirmTxt";
      TextView confirmTxt = rootView.findViewById(R.id.config_confirm_txt);
      if (confirmTxt == null) {
        break missingId;
      }

      missingId = "configPeopleIndicator";
      MagicIndicator peopleIndicator = rootView.findViewById(R.id.config_people_indicator);
      if (peopleIndicator == null) {
        break missingId;
      }

      missingId = "configTitleTabLl";
      LinearLayout titleTabLl = rootView.findViewById(R.id.config_title_tab_ll);
      if (titleTabLl == null) {
        break missingId;
      }

      missingId = "configViewPager";
      ViewPager viewPager = rootView.findViewById(R.id.config_view_pager);
      if (viewPager == null) {
        break missingId;
      }

      missingId = "imageView";
      ImageView imageView = rootView.findViewById(R.id.image_view);
      if (imageView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ConfigBinding((ConstraintLayout) rootView, closedIv, confirmTxt, peopleIndicator,
          titleTabLl, viewPager, imageView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
