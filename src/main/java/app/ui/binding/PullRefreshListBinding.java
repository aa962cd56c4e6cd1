/*
 * Binds the pull_refresh_list layout and holds its title bar, back icon, loading view,
 * PullRefreshLayout, RecyclerView and title text. The layout is inflated here or bound from an
 * existing root. The first required view not found raises a NullPointerException that names it.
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

import cn.seltarel.base.view.IconButtonTextView;
import cn.seltarel.common.pullrefresh.PullRefreshLayout;
import cn.seltarel.common.view.LoadingView;
import cn.seltarel.venus.R;

public final class PullRefreshListBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IconButtonTextView backIcon;

  @NonNull
  public final ConstraintLayout csTitle;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final PullRefreshLayout pullRefresh;

  @NonNull
  public final RecyclerView listRv;

  @NonNull
  public final TextView titleTv;

  /**
   * Arguments follow this order, with csTitle before backIcon, which differs from the field order.
   */
  public PullRefreshListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csTitle, @NonNull IconButtonTextView backIcon,
      @NonNull LoadingView loadView, @NonNull PullRefreshLayout pullRefresh,
      @NonNull RecyclerView listRv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.csTitle = csTitle;
    this.loadView = loadView;
    this.pullRefresh = pullRefresh;
    this.listRv = listRv;
    this.titleTv = titleTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens after inflation through addView, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.pull_refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullRefreshListBinding bind(@NonNull View rootView) {
    // Remembers the name of the view being looked up so the error can report it.
    String missingId;
    // Each step records its name in missingId before the lookup, and a null result breaks to the
    // throw with that name. Some names differ from the XML ids: loadView, pullRefresh and rvList
    // are found as load_view, pull_refresh and rv_list.
    missingId: {
      missingId = "csTitle";
      ConstraintLayout csTitle = rootView.findViewById(R.id.csTitle);
      if (csTitle == null) {
        break missingId;
      }

      missingId = "ivBack";
      // Stored in the backIcon field.
      IconButtonTextView ivBack = rootView.findViewById(R.id.ivBack);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "loadView";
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
      // Stored in the listRv field.
      RecyclerView rvList = rootView.findViewById(R.id.rv_list);
      if (rvList == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws a ClassCastException.
      return new PullRefreshListBinding((ConstraintLayout) rootView, csTitle, ivBack, loadView,
          pullRefresh, rvList, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
