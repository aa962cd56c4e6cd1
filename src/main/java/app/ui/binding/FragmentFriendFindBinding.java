/*
 * Inflates the find-friends layout and keeps its root, the title bar wrapped in a TitleBarHolder
 * and the pull-to-refresh container, so a fragment can reach them without its own lookups. The
 * views are found once at inflation and held for the binding's life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.titlebar.TitleBarHolder;
import cn.seltarel.common.pullrefresh.PullRefreshLayout;

import cn.seltarel.venus.R;

/**
 * Views of fragment_friend_find, the find-friends page: its title bar and the pull-to-refresh list
 * (the list itself is looked up by id in BaseListFragment2).
 */
public final class FragmentFriendFindBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarHolder titleBar;

  @NonNull
  public final PullRefreshLayout pullRefresh;

  private FragmentFriendFindBinding(@NonNull LinearLayout rootView, @NonNull TitleBarHolder titleBar,
      @NonNull PullRefreshLayout pullRefresh) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.pullRefresh = pullRefresh;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendFindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root's layout_ attributes from the XML take effect only once
    // the caller adds it to a container.
    View root = inflater.inflate(R.layout.fragment_friend_find, null, false);
    // The root is cast to LinearLayout, so a layout with another root type throws
    // ClassCastException here.
    return new FragmentFriendFindBinding((LinearLayout) root, TitleBarHolder.bind(root.findViewById(R.id.titleBar)),
        root.findViewById(R.id.pull_refresh));
  }
}
