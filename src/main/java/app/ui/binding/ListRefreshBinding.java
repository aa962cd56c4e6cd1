/*
 * Gives typed access to a titled, pull-to-refresh list from the view_list_refresh layout. It holds
 * a title TextView, a PullRefreshLayout and a RecyclerView under a ConstraintLayout root. inflate
 * creates the layout and passes its root to bind. bind finds the three children in order and then
 * builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltarel.common.pullrefresh.PullRefreshLayout;
import cn.seltarel.venus.R;

public final class ListRefreshBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final PullRefreshLayout pullRefresh;

  @NonNull
  public final RecyclerView rvList;

  public ListRefreshBinding(@NonNull ConstraintLayout rootView, @NonNull TextView listTitle,
      @NonNull PullRefreshLayout pullRefresh, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.listTitle = listTitle;
    this.pullRefresh = pullRefresh;
    this.rvList = rvList;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_list_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRefreshBinding bind(@NonNull View rootView) {
    // Binds each required child in order; the first one missing is reported by name.
    String missingId;
    missingId: {
      // The reported name follows the layout id, list_title_tv, not the field name. A missing
      // title therefore reads "listTitleTv" although the field is listTitle.
      missingId = "listTitleTv";
      TextView listTitle = rootView.findViewById(R.id.list_title_tv);
      if (listTitle == null) {
        break missingId;
      }

      missingId = "pullRefresh";
      // The refresh layout and the list are looked up independently from the root. Nothing here
      // requires rv_list to be inside pull_refresh.
      PullRefreshLayout pullRefresh = rootView.findViewById(R.id.pull_refresh);
      if (pullRefresh == null) {
        break missingId;
      }

      missingId = "rvList";
      RecyclerView rvList = rootView.findViewById(R.id.rv_list);
      if (rvList == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other root class throws ClassCastException
      // after all lookups have passed.
      return new ListRefreshBinding((ConstraintLayout) rootView, listTitle, pullRefresh, rvList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
