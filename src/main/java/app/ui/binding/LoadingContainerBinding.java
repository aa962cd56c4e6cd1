/*
 * Binds the loading_container layout: a ConstraintLayout root containing a second
 * ConstraintLayout, a FrameLayout and a LoadingView. inflate creates the tree and passes it to
 * bind. bind resolves the three children and returns a holder, or throws naming the first child it
 * cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seltarel.common.view.LoadingView;

import cn.seltarel.venus.R;

public final class LoadingContainerBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up by the csRoot id rather than taken from the root; rootView is always the view passed
   * to bind.
   */
  @NonNull
  public final ConstraintLayout csRoot;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final LoadingView loadingView;

  public LoadingContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csRoot, @NonNull FrameLayout layoutContainer,
      @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.csRoot = csRoot;
    this.layoutContainer = layoutContainer;
    this.loadingView = loadingView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_container, parent, false);
    // A true attachToParent with a null parent fails here. The one-argument inflate avoids this by
    // always passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingContainerBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // If csRoot is found but layout_container is not, the block breaks with missingId set to
    // layoutContainer, and loading_view is never looked up.
    missingId: {
      missingId = "csRoot";
      ConstraintLayout csRoot = (ConstraintLayout) rootView.findViewById(R.id.csRoot);
      if (csRoot == null) {
        break missingId;
      }

      missingId = "layoutContainer";
      FrameLayout layoutContainer = (FrameLayout) rootView.findViewById(R.id.layout_container);
      if (layoutContainer == null) {
        break missingId;
      }

      missingId = "loadingView";
      LoadingView loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
      if (loadingView == null) {
        break missingId;
      }

      // Both the root and csRoot must be ConstraintLayouts; a mismatch in either throws
      // ClassCastException.
      return new LoadingContainerBinding((ConstraintLayout) rootView, csRoot, layoutContainer,
          loadingView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
