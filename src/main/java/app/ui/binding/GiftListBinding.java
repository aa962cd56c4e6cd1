/*
 * Holds typed references to the gift_list_layout views: a hint TextView and a RecyclerView under a
 * ConstraintLayout root. inflate builds the tree, bind finds the two children and the constructor
 * stores them. A missing child stops bind with a NullPointerException.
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

public final class GiftListBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView commGiftHint;

  @NonNull
  public final RecyclerView rvList;

  public GiftListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView commGiftHint,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.commGiftHint = commGiftHint;
    this.rvList = rvList;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftListBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "commGiftHint";
      TextView commGiftHint = rootView.findViewById(R.id.commGiftHint);
      if (commGiftHint == null) {
        break missingId;
      }

      // The reported name is the field name rvList while the lookup uses the resource ID rv_list,
      // so a failure message here names the field, not the layout ID.
      missingId = "rvList";
      RecyclerView rvList = rootView.findViewById(R.id.rv_list);
      if (rvList == null) {
        break missingId;
      }

      // Reached only when both children are non-null; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new GiftListBinding((ConstraintLayout) rootView, commGiftHint, rvList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
