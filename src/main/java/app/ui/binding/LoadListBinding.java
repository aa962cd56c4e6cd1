/*
 * Holds typed references to the list_select_layout views: a LoadingView, a PullRefreshLayout, a
 * RecyclerView, a Button and an included title bar, under a ConstraintLayout root. inflate creates
 * the tree and passes it to bind. bind resolves the children in order, wraps the title bar in a
 * TitleBarHolder last, and throws a NullPointerException naming the first child not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.titlebar.TitleBarHolder;
import cn.seltarel.common.pullrefresh.PullRefreshLayout;
import cn.seltarel.common.view.LoadingView;

import cn.seltarel.venus.R;

public final class LoadListBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final PullRefreshLayout pullRefresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Button selectBt;

  @NonNull
  public final TitleBarHolder titleBar;

  public LoadListBinding(@NonNull ConstraintLayout rootView, @NonNull LoadingView loadView,
      @NonNull PullRefreshLayout pullRefresh, @NonNull RecyclerView rvList, @NonNull Button selectBt,
      @NonNull TitleBarHolder titleBar) {
    this.rootView = rootView;
    this.loadView = loadView;
    this.pullRefresh = pullRefresh;
    this.rvList = rvList;
    this.selectBt = selectBt;
    this.titleBar = titleBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadListBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "loadView";
      // Reported names use field spelling while three lookups use underscored resource IDs; for
      // example, a missing load_view view is reported as loadView.
      LoadingView loadView = rootView.findViewById(R.id.load_view);
      if (loadView == null) {
        break missingId;
      }

      missingId = "pullRefresh";
      PullRefreshLayout pullRefresh = rootView.findViewById(R.id.pull_refresh);
      if (pullRefresh == null) {
        break missingId;
      }

      missingId = "rvList";
      RecyclerView rvList = rootView.findViewById(R.id.rv_list);
      if (rvList == null) {
        break missingId;
      }

      missingId = "selectBt";
      Button selectBt = rootView.findViewById(R.id.selectBt);
      if (selectBt == null) {
        break missingId;
      }

      missingId = "titleBar";
      View titleBar = rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar is wrapped only after the four direct lookups and its own null check
      // succeed, so TitleBarHolder.bind never runs for a tree already found incomplete, and never
      // on null.
      TitleBarHolder binding_titleBar = TitleBarHolder.bind(titleBar);

      // Cast and construction happen only once all five lookups pass.
      return new LoadListBinding((ConstraintLayout) rootView, loadView, pullRefresh, rvList,
          selectBt, binding_titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
