/*
 * Holds typed references to the activity_permissions layout: an included title bar wrapped in a
 * TitleBarHolder and a permissions RecyclerView, under a ConstraintLayout root. inflate creates
 * the tree, bind finds both children and the constructor stores them. Any missing child ends bind
 * with a NullPointerException that names it.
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

import cn.seltarel.venus.R;

public final class PermissionsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TitleBarHolder includeTitleBar;

  @NonNull
  public final RecyclerView permissionsRv;

  public PermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarHolder includeTitleBar, @NonNull RecyclerView permissionsRv) {
    this.rootView = rootView;
    this.includeTitleBar = includeTitleBar;
    this.permissionsRv = permissionsRv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionsBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "includeTitleBar";
      // The title bar is found through the resource ID include_title_bar and kept only as a View
      // until it is wrapped.
      View includeTitleBar = rootView.findViewById(R.id.include_title_bar);
      if (includeTitleBar == null) {
        break missingId;
      }
      // Wrapping happens before permissionsRv is checked, so a layout without the RecyclerView
      // still runs TitleBarHolder.bind before failing.
      TitleBarHolder binding_includeTitleBar = TitleBarHolder.bind(includeTitleBar);

      missingId = "permissionsRv";
      RecyclerView permissionsRv = rootView.findViewById(R.id.permissionsRv);
      if (permissionsRv == null) {
        break missingId;
      }

      // Returned only after both checks pass; rootView must be a ConstraintLayout.
      return new PermissionsBinding((ConstraintLayout) rootView, binding_includeTitleBar,
          permissionsRv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
