/*
 * Binds a layout that holds an included title bar, a LoadingView, a RecyclerView and a hint
 * TextView under a ConstraintLayout root. inflate creates the view tree and passes it to bind.
 * bind resolves each child by id and wraps the include in its own TitleBarHolder binding. It
 * throws NullPointerException naming the first absent id, so every field of a returned instance is
 * set.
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

public final class IdentityListBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the nested binding for the included title bar rather than the raw view; bind finds the
   * include by id and hands it to TitleBarHolder.bind.
   */
  @NonNull
  public final TitleBarHolder includeTitleBar;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final RecyclerView starUserIdentityGroupsListRv;

  @NonNull
  public final TextView titleHintTv;

  public IdentityListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarHolder includeTitleBar, @NonNull LoadingView loadView,
      @NonNull RecyclerView starUserIdentityGroupsListRv, @NonNull TextView titleHintTv) {
    this.rootView = rootView;
    this.includeTitleBar = includeTitleBar;
    this.loadView = loadView;
    this.starUserIdentityGroupsListRv = starUserIdentityGroupsListRv;
    this.titleHintTv = titleHintTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdentityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdentityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so parent only supplies layout params. attachToParent may
    // only be true with a non-null parent, because addView is called on it.
    View root = inflater.inflate(2131492929, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdentityListBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      // findViewById searches the view it is called on and all of its descendants, so the include
      // may sit at any depth below the root, and the first match for the id wins.
      id = R.id.includeTitleBar;
      View includeTitleBar = rootView.findViewById(id);
      if (includeTitleBar == null) {
        missingId = "includeTitleBar";
        break missingId;
      }
      TitleBarHolder binding_includeTitleBar = TitleBarHolder.bind(includeTitleBar);

      id = R.id.loadView;
      LoadingView loadView = rootView.findViewById(id);
      if (loadView == null) {
        missingId = "loadView";
        break missingId;
      }

      id = R.id.starUserIdentityGroupsListRv;
      RecyclerView starUserIdentityGroupsListRv = rootView.findViewById(id);
      if (starUserIdentityGroupsListRv == null) {
        missingId = "starUserIdentityGroupsListRv";
        break missingId;
      }

      id = R.id.titleHintTv;
      TextView titleHintTv = rootView.findViewById(id);
      if (titleHintTv == null) {
        missingId = "titleHintTv";
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout itself; the children
      // are passed in lookup order, which matches the constructor.
      return new IdentityListBinding((ConstraintLayout) rootView, binding_includeTitleBar, loadView,
          starUserIdentityGroupsListRv, titleHintTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
