/*
 * Holds typed references to the gift_panel layout: a close ImageView, a gift RecyclerView, a
 * Guideline, a tip TextView and a ConstraintLayout with the ID root, all under a FrameLayout root.
 * inflate passes the tree to bind, which resolves all five children before building the binding.
 * Two root-like fields exist: rootView is the top view and root is a child found by ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltarel.venus.R;

public final class GiftPanelBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RecyclerView giftRv;

  @NonNull
  public final Guideline guideLine;

  /**
   * A child ConstraintLayout found by the ID root. It differs from rootView, and getRoot does not
   * return it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tipTv;

  public GiftPanelBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeIv,
      @NonNull RecyclerView giftRv, @NonNull Guideline guideLine,
      @NonNull ConstraintLayout root, @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.giftRv = giftRv;
    this.guideLine = guideLine;
    this.root = root;
    this.tipTv = tipTv;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftPanelBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "closeIv";
      ImageView closeIv = rootView.findViewById(R.id.closeIv);
      if (closeIv == null) {
        break missingId;
      }

      missingId = "giftRv";
      RecyclerView giftRv = rootView.findViewById(R.id.giftRv);
      if (giftRv == null) {
        break missingId;
      }

      missingId = "guideLine";
      // The Guideline is required like the visible children; a layout without it makes bind throw.
      Guideline guideLine = rootView.findViewById(R.id.guideLine);
      if (guideLine == null) {
        break missingId;
      }

      missingId = "root";
      ConstraintLayout root = rootView.findViewById(R.id.root);
      if (root == null) {
        break missingId;
      }

      missingId = "tipTv";
      TextView tipTv = rootView.findViewById(R.id.tipTv);
      if (tipTv == null) {
        break missingId;
      }

      // rootView must be a FrameLayout here. The cast is the last step, after all five lookups.
      return new GiftPanelBinding((FrameLayout) rootView, closeIv, giftRv, guideLine, root, tipTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
