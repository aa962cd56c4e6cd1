/*
 * Binds a banner screen layout into a holder whose fields are the banner, several layouts, a
 * pull-to-refresh view, a frame, and a nested IconRowBinding for the entry row. inflate builds the
 * tree, adds it to the parent only when asked, and passes it to bind. bind checks the ids in order
 * and builds the nested holder as soon as its view is found, before the later ids are looked up.
 * The first absent id ends binding with a NullPointerException, and success yields a holder whose
 * final fields are set once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seltarel.base.view.banner.Banner;
import cn.seltarel.common.pullrefresh.PullRefreshLayout;

/**
 * Holds the root view of the layout and every child view that has an id.
 */
public final class HomeBannerBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout bannerRoot;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout containerExtraView;

  /**
   * Not a view but a nested holder, built by IconRowBinding.bind from the view with id entryView.
   */
  @NonNull
  public final IconRowBinding entryView;

  @NonNull
  public final ConstraintLayout layoutCl;

  @NonNull
  public final PullRefreshLayout pullRefreshView;

  @NonNull
  public final FrameLayout searchTv;

  public HomeBannerBinding(@NonNull ConstraintLayout root, @NonNull Banner banner,
      @NonNull ConstraintLayout bannerRoot, @NonNull LinearLayout container,
      @NonNull LinearLayout containerExtraView, @NonNull IconRowBinding entryView,
      @NonNull ConstraintLayout layoutCl, @NonNull PullRefreshLayout pullRefreshView,
      @NonNull FrameLayout searchTv) {
    this.root = root;
    this.banner = banner;
    this.bannerRoot = bannerRoot;
    this.container = container;
    this.containerExtraView = containerExtraView;
    this.entryView = entryView;
    this.layoutCl = layoutCl;
    this.pullRefreshView = pullRefreshView;
    this.searchTv = searchTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done manually afterwards so that it
    // happens before bind runs.
    View root = inflater.inflate(2131493099, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBannerBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is named in the exception.
    String missingId;
    missingId: {
      // Lookups start with the banner. If the banner and searchTv are both missing, the message
      // names only banner.
      Banner banner = rootView.findViewById(cn.seltarel.chat.R.id.banner);
      if (banner == null) {
        missingId = "banner";
        break missingId;
      }
      ConstraintLayout bannerRoot = rootView.findViewById(cn.seltarel.chat.R.id.bannerRoot);
      if (bannerRoot == null) {
        missingId = "bannerRoot";
        break missingId;
      }
      LinearLayout container = rootView.findViewById(cn.seltarel.chat.R.id.container);
      if (container == null) {
        missingId = "container";
        break missingId;
      }
      LinearLayout containerExtraView = rootView.findViewById(cn.seltarel.chat.R.id.containerExtraView);
      if (containerExtraView == null) {
        missingId = "containerExtraView";
        break missingId;
      }
      // Looked up as a plain View, because the field stores a holder built from it rather than the
      // view itself.
      View entryRaw = rootView.findViewById(cn.seltarel.chat.R.id.entryView);
      if (entryRaw == null) {
        missingId = "entryView";
        break missingId;
      }
      // Any exception from IconRowBinding.bind propagates from here, before layoutCl,
      // pullRefreshView and searchTv are checked.
      IconRowBinding entryView = IconRowBinding.bind(entryRaw);
      ConstraintLayout layoutCl = rootView.findViewById(cn.seltarel.chat.R.id.layoutCl);
      if (layoutCl == null) {
        missingId = "layoutCl";
        break missingId;
      }
      PullRefreshLayout pullRefreshView = rootView.findViewById(cn.seltarel.chat.R.id.pullRefreshView);
      if (pullRefreshView == null) {
        missingId = "pullRefreshView";
        break missingId;
      }
      FrameLayout searchTv = rootView.findViewById(cn.seltarel.chat.R.id.searchTv);
      if (searchTv == null) {
        missingId = "searchTv";
        break missingId;
      }
      // The root is cast to ConstraintLayout, so binding a tree whose root is another type fails
      // here after all lookups succeed.
      return new HomeBannerBinding((ConstraintLayout) rootView, banner, bannerRoot, container,
          containerExtraView, entryView, layoutCl, pullRefreshView, searchTv);
    }
    // Reached only through a break, with missingId naming the first absent id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
