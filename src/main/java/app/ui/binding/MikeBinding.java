/*
 * Binds R.layout.mike, a ConstraintLayout root, to six typed containers: four LinearLayout fields
 * and two FrameLayout fields. The inflate overloads produce the tree and pass it to bind. bind
 * resolves the containers in declaration order and throws a NullPointerException naming the first
 * absent one. The binding only stores the resolved references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seltarel.venus.R;

public final class MikeBinding {
  /**
   * Layout root, returned by getRoot. bind casts the supplied view to ConstraintLayout, so a
   * different root type fails with ClassCastException before any lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomMike;

  @NonNull
  public final FrameLayout hostMike;

  @NonNull
  public final LinearLayout leftMike;

  @NonNull
  public final LinearLayout rightMike;

  @NonNull
  public final LinearLayout topMike;

  @NonNull
  public final FrameLayout viewBlank;

  public MikeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomMike,
      @NonNull FrameLayout hostMike, @NonNull LinearLayout leftMike,
      @NonNull LinearLayout rightMike, @NonNull LinearLayout topMike,
      @NonNull FrameLayout viewBlank) {
    this.rootView = rootView;
    this.bottomMike = bottomMike;
    this.hostMike = hostMike;
    this.leftMike = leftMike;
    this.rightMike = rightMike;
    this.topMike = topMike;
    this.viewBlank = viewBlank;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.mike, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MikeBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.bottom_mike;
      missingId = "bottomMike";
      LinearLayout bottomMike = rootView.findViewById(id);
      if (bottomMike == null) {
        break missingId;
      }

      id = R.id.host_mike;
      missingId = "hostMike";
      FrameLayout hostMike = rootView.findViewById(id);
      if (hostMike == null) {
        break missingId;
      }

      id = R.id.left_mike;
      missingId = "leftMike";
      LinearLayout leftMike = rootView.findViewById(id);
      if (leftMike == null) {
        break missingId;
      }

      id = R.id.right_mike;
      missingId = "rightMike";
      LinearLayout rightMike = rootView.findViewById(id);
      if (rightMike == null) {
        break missingId;
      }

      id = R.id.top_mike;
      missingId = "topMike";
      LinearLayout topMike = rootView.findViewById(id);
      if (topMike == null) {
        break missingId;
      }

      id = R.id.view_blank;
      missingId = "viewBlank";
      FrameLayout viewBlank = rootView.findViewById(id);
      if (viewBlank == null) {
        break missingId;
      }

      return new MikeBinding((ConstraintLayout) rootView, bottomMike, hostMike, leftMike, rightMike,
          topMike, viewBlank);
    }
    // Example: with bottom_mike, host_mike, left_mike and right_mike resolved but top_mike absent,
    // the message ends in "topMike" and view_blank is never searched for.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
