/*
 * Binds the star_user_search layout. It holds ten views: back and complete labels, an EmptyView, a
 * LoadingView, a VenusEditText for the keyword, the user RecyclerView, the title bar container,
 * its title text and a status-bar view. The layout is inflated here or bound from an existing
 * root. bind checks all of the views in order and fails on the first missing one with a
 * NullPointerException naming it.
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

import cn.seltarel.common.view.LoadingView;
import cn.seltarel.venus.R;
import cn.seltarel.venus.view.EmptyView;
import cn.seltarel.venus.view.edittext.VenusEditText;

public final class StarUserSearchBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView backTv;

  @NonNull
  public final TextView completeTv;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final VenusEditText keywordEt;

  @NonNull
  public final RecyclerView userListRv;

  @NonNull
  public final ConstraintLayout titleBarLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * A plain View, since only its presence and bounds are bound here, with no widget type.
   */
  @NonNull
  public final View viewStatusBar;

  public StarUserSearchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView backTv,
                                @NonNull TextView completeTv, @NonNull EmptyView emptyView,
                                @NonNull LoadingView loadView, @NonNull VenusEditText keywordEt,
                                @NonNull RecyclerView userListRv,
                                @NonNull ConstraintLayout titleBarLayout, @NonNull TextView titleTv,
                                @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.backTv = backTv;
    this.completeTv = completeTv;
    this.emptyView = emptyView;
    this.loadView = loadView;
    this.keywordEt = keywordEt;
    this.userListRv = userListRv;
    this.titleBarLayout = titleBarLayout;
    this.titleTv = titleTv;
    this.viewStatusBar = viewStatusBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarUserSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StarUserSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent because attaching is done by addView after
    // inflation.
    View root = inflater.inflate(R.layout.star_user_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarUserSearchBinding bind(@NonNull View rootView) {
    // Remembers the name of the view being looked up so the error can report it.
    String missingId;
    // missingId carries the name of the view being searched for, so the throw below reports the
    // first failure. Several ids are snake_case (back_tv, complete_tv, view_status_bar) while the
    // reported names are camelCase.
    missingId: {
      missingId = "backTv";
      TextView backTv = rootView.findViewById(R.id.back_tv);
      if (backTv == null) {
        break missingId;
      }

      missingId = "completeTv";
      TextView completeTv = rootView.findViewById(R.id.complete_tv);
      if (completeTv == null) {
        break missingId;
      }

      missingId = "emptyView";
      EmptyView emptyView = rootView.findViewById(R.id.emptyView);
      if (emptyView == null) {
        break missingId;
      }

      missingId = "loadView";
      LoadingView loadView = rootView.findViewById(R.id.loadView);
      if (loadView == null) {
        break missingId;
      }

      missingId = "starUserKeywordEt";
      // Stored as keywordEt.
      VenusEditText starUserKeywordEt = rootView.findViewById(R.id.starUserKeywordEt);
      if (starUserKeywordEt == null) {
        break missingId;
      }

      missingId = "starUserListRv";
      // Stored as userListRv.
      RecyclerView starUserListRv = rootView.findViewById(R.id.starUserListRv);
      if (starUserListRv == null) {
        break missingId;
      }

      missingId = "titleBarCl";
      // Stored as titleBarLayout.
      ConstraintLayout titleBarCl = rootView.findViewById(R.id.titleBarCl);
      if (titleBarCl == null) {
        break missingId;
      }

      missingId = "titleTv";
      TextView titleTv = rootView.findViewById(R.id.titleTv);
      if (titleTv == null) {
        break missingId;
      }

      missingId = "viewStatusBar";
      View viewStatusBar = rootView.findViewById(R.id.view_status_bar);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout, or it throws a
      // ClassCastException.
      return new StarUserSearchBinding((ConstraintLayout) rootView, backTv, completeTv, emptyView,
          loadView, starUserKeywordEt, starUserListRv, titleBarCl, titleTv, viewStatusBar);
    }
    // Reached only through a break, with missingId naming the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
