/*
 * Binds R.layout.list_tip, a ConstraintLayout root, to a RecyclerView and three TextView children.
 * The inflate overloads create the tree and pass it to bind, which resolves the children in
 * declaration order. The first unresolved ID stops the chain with a NullPointerException naming
 * that field.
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

import cn.seltarel.venus.R;

public final class ListTipBinding {
  /**
   * Layout root, returned by getRoot. bind casts the given view to ConstraintLayout, so the layout
   * must use that root type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTip;

  public ListTipBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvList,
      @NonNull TextView tvAll, @NonNull TextView tvDelete, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvAll = tvAll;
    this.tvDelete = tvDelete;
    this.tvTip = tvTip;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTipBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.rv_list;
      missingId = "rvList";
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_all;
      missingId = "tvAll";
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      missingId = "tvDelete";
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      missingId = "tvTip";
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new ListTipBinding((ConstraintLayout) rootView, rvList, tvAll, tvDelete, tvTip);
    }
    // Example: with rv_list and tv_all present but tv_delete absent, the message ends in
    // "tvDelete" and tv_tip is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
