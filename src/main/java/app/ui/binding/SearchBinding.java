/*
 * Binds a search layout: a ConstraintLayout root with an edit text, text views, image views, a
 * history RecyclerView, two constraint Groups, an EmptyView, an inner ConstraintLayout, and a
 * MagicIndicator with a ViewPager. inflate passes the new tree to bind. bind finds the twelve
 * children by id and throws NullPointerException with the first absent id. Four fields are named
 * differently from their ids, and error messages use the id name rather than the field name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.seltarel.venus.view.EmptyView;
import cn.seltarel.venus.view.edittext.VenusEditText;

import net.lucode.hackware.magicindicator.MagicIndicator;

import cn.seltarel.venus.R;

public final class SearchBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ImageView clearIv;

  /**
   * Bound from id delIv, so a missing view is reported as delIv.
   */
  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final EmptyView emptyView;

  /**
   * A constraint Group: setting its visibility affects the views it references in the layout, not
   * only the Group itself.
   */
  @NonNull
  public final Group historyGroup;

  /**
   * Bound from id historyRv, so errors report historyRv.
   */
  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final TextView historyTv;

  @NonNull
  public final MagicIndicator indicator;

  /**
   * An inner ConstraintLayout from id searchCl, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout searchLayout;

  /**
   * Bound from id searchEt, which is the name a missing-view error shows.
   */
  @NonNull
  public final VenusEditText searchEditText;

  @NonNull
  public final Group searchResultGroup;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Arguments must follow bind's call order. Several parameters share the type TextView,
   * ImageView, Group or ConstraintLayout, so a swap still compiles.
   */
  public SearchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelTv,
      @NonNull ImageView clearIv, @NonNull ImageView deleteIv, @NonNull EmptyView emptyView,
      @NonNull Group historyGroup, @NonNull RecyclerView historyList, @NonNull TextView historyTv,
      @NonNull MagicIndicator indicator, @NonNull ConstraintLayout searchLayout,
      @NonNull VenusEditText searchEditText, @NonNull Group searchResultGroup,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.clearIv = clearIv;
    this.deleteIv = deleteIv;
    this.emptyView = emptyView;
    this.historyGroup = historyGroup;
    this.historyList = historyList;
    this.historyTv = historyTv;
    this.indicator = indicator;
    this.searchLayout = searchLayout;
    this.searchEditText = searchEditText;
    this.searchResultGroup = searchResultGroup;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached, so parent only shapes the layout params. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(2131492936, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        missingId = "cancelTv";
        break missingId;
      }

      id = R.id.clearIv;
      ImageView clearIv = rootView.findViewById(id);
      if (clearIv == null) {
        missingId = "clearIv";
        break missingId;
      }

      // missingId holds the resource id name. For example, a layout lacking delIv yields "Missing
      // required view with ID: delIv", even though the field is deleteIv.
      id = R.id.delIv;
      ImageView deleteIv = rootView.findViewById(id);
      if (deleteIv == null) {
        missingId = "delIv";
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        missingId = "emptyView";
        break missingId;
      }

      id = R.id.historyGroup;
      Group historyGroup = rootView.findViewById(id);
      if (historyGroup == null) {
        missingId = "historyGroup";
        break missingId;
      }

      id = R.id.historyRv;
      RecyclerView historyList = rootView.findViewById(id);
      if (historyList == null) {
        missingId = "historyRv";
        break missingId;
      }

      id = R.id.historyTv;
      TextView historyTv = rootView.findViewById(id);
      if (historyTv == null) {
        missingId = "historyTv";
        break missingId;
      }

      // The indicator and the pager are only looked up; bind does not connect them.
      id = R.id.indicator;
      MagicIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        missingId = "indicator";
        break missingId;
      }

      id = R.id.searchCl;
      ConstraintLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        missingId = "searchCl";
        break missingId;
      }

      id = R.id.searchEt;
      VenusEditText searchEditText = rootView.findViewById(id);
      if (searchEditText == null) {
        missingId = "searchEt";
        break missingId;
      }

      id = R.id.searchResultGroup;
      Group searchResultGroup = rootView.findViewById(id);
      if (searchResultGroup == null) {
        missingId = "searchResultGroup";
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        missingId = "viewPager";
        break missingId;
      }

      // The root cast requires the view passed to bind to be a ConstraintLayout itself;
      // searchLayout is a separate child.
      return new SearchBinding((ConstraintLayout) rootView, cancelTv, clearIv, deleteIv, emptyView,
          historyGroup, historyList, historyTv, indicator, searchLayout, searchEditText,
          searchResultGroup, viewPager);
    }
    // This line is reachable only through a break, so missingId always holds the first absent id
    // in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
