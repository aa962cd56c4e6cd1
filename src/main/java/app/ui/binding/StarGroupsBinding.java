/*
 * Gives typed access to the activity_star_groups layout under a ConstraintLayout root. It holds an
 * included title bar, a LoadingView, a RecyclerView and a hint TextView. inflate creates the
 * layout and passes its root to bind. bind finds the included title bar by id and wraps it with
 * TitleBarHolder.bind, then finds the other three children. The binding stores the wrapper, not
 * the raw title bar view.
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

import app.titlebar.TitleBarHolder;
import cn.seltarel.common.view.LoadingView;
import cn.seltarel.venus.R;

public final class StarGroupsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled with the TitleBarHolder built in bind, so the included title bar's own views are
   * reached through that holder.
   */
  @NonNull
  public final TitleBarHolder titleBar;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final RecyclerView starUserIdentityGroupsListRv;

  @NonNull
  public final TextView titleHintTv;

  public StarGroupsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarHolder titleBar, @NonNull LoadingView loadView,
      @NonNull RecyclerView starUserIdentityGroupsListRv, @NonNull TextView titleHintTv) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.loadView = loadView;
    this.starUserIdentityGroupsListRv = starUserIdentityGroupsListRv;
    this.titleHintTv = titleHintTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StarGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_star_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarGroupsBinding bind(@NonNull View rootView) {
    // Binds each required child in order; the first one missing is reported by name.
    String missingId;
    missingId: {
      // The message and the id use includeTitleBar while the field is named titleBar. A missing
      // title bar therefore reports "includeTitleBar".
      missingId = "includeTitleBar";
      View titleBar = rootView.findViewById(R.id.includeTitleBar);
      if (titleBar == null) {
        break missingId;
      }
      // Runs only after the null check, so TitleBarHolder.bind is never handed a null view from
      // this method.
      TitleBarHolder bindingTitleBar = TitleBarHolder.bind(titleBar);

      missingId = "loadView";
      LoadingView loadView = rootView.findViewById(R.id.loadView);
      if (loadView == null) {
        break missingId;
      }

      missingId = "starUserIdentityGroupsListRv";
      // Looked up by id, not position, so its place in the layout does not matter as long as it is
      // under the root.
      RecyclerView starUserIdentityGroupsListRv =
          rootView.findViewById(R.id.starUserIdentityGroupsListRv);
      if (starUserIdentityGroupsListRv == null) {
        break missingId;
      }

      missingId = "titleHintTv";
      TextView titleHintTv = rootView.findViewById(R.id.titleHintTv);
      if (titleHintTv == null) {
        break missingId;
      }

      // The nested holder goes in the title bar slot and the rest are the views as found. The root
      // cast requires a ConstraintLayout.
      return new StarGroupsBinding((ConstraintLayout) rootView, bindingTitleBar, loadView,
          starUserIdentityGroupsListRv, titleHintTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
