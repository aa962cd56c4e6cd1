/*
 * Holds typed references to the find_friend_layout views: an included title bar, a
 * PullRefreshLayout and a RecyclerView, all under a ConstraintLayout root. inflate creates the
 * tree and hands it to bind. bind resolves the children in order, wraps the title bar in a
 * TitleBarHolder, and throws a NullPointerException naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.titlebar.TitleBarHolder;
import cn.seltarel.common.pullrefresh.PullRefreshLayout;

import cn.seltarel.venus.R;

public final class FindFriendBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TitleBarHolder findFriendTitleIn;

  @NonNull
  public final PullRefreshLayout pullRefresh;

  @NonNull
  public final RecyclerView rvList;

  public FindFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarHolder findFriendTitleIn, @NonNull PullRefreshLayout pullRefresh,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.findFriendTitleIn = findFriendTitleIn;
    this.pullRefresh = pullRefresh;
    this.rvList = rvList;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.find_friend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindFriendBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "findFriendTitleIn";
      // The title bar is looked up as a plain View because its field holds a TitleBarHolder, not
      // the view itself.
      View findFriendTitleIn = rootView.findViewById(R.id.findFriendTitleIn);
      if (findFriendTitleIn == null) {
        break missingId;
      }
      // TitleBarHolder.bind is reached only after the null check, and it runs before pullRefresh
      // and rvList are looked up.
      TitleBarHolder binding_findFriendTitleIn = TitleBarHolder.bind(findFriendTitleIn);

      missingId = "pullRefresh";
      PullRefreshLayout pullRefresh = rootView.findViewById(R.id.pullRefresh);
      if (pullRefresh == null) {
        break missingId;
      }

      missingId = "rvList";
      RecyclerView rvList = rootView.findViewById(R.id.rvList);
      if (rvList == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens here, after all three children are found.
      return new FindFriendBinding((ConstraintLayout) rootView, binding_findFriendTitleIn,
          pullRefresh, rvList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
