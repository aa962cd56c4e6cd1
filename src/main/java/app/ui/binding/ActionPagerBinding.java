/*
 * Holds typed references to the views of one layout: a ConstraintLayout root with a MagicIndicator
 * and a ViewPager. Both inflate overloads end in bind, and callers may also call bind directly on
 * a view they already have. bind looks up each child by id and fails fast when one is absent, so a
 * returned binding always has non-null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import cn.seltarel.venus.R;

public final class ActionPagerBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator actionIndicator;

  @NonNull
  public final ViewPager actionViewPager;

  public ActionPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator actionIndicator, @NonNull ViewPager actionViewPager) {
    this.rootView = rootView;
    this.actionIndicator = actionIndicator;
    this.actionViewPager = actionViewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build layout params, and attaching
    // happens in the next step so the same root is always returned. attachToParent may only be
    // true when parent is non-null, because addView is called on it.
    View root = inflater.inflate(2131493083, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionPagerBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.actionIndicator;
      MagicIndicator actionIndicator = rootView.findViewById(id);
      if (actionIndicator == null) {
        missingId = "actionIndicator";
        break missingId;
      }

      id = R.id.actionViewPager;
      ViewPager actionViewPager = rootView.findViewById(id);
      if (actionViewPager == null) {
        missingId = "actionViewPager";
        break missingId;
      }

      // The view passed to bind becomes the root through a cast, so it must itself be a
      // ConstraintLayout and not merely contain the two children.
      return new ActionPagerBinding((ConstraintLayout) rootView, actionIndicator, actionViewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
