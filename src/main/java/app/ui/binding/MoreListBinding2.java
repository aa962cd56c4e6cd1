/*
 * Wraps a layout with a LinearLayout root, two TextViews and a RecyclerView, and exposes them as
 * final fields. inflate creates the tree, may add it to a parent, and passes it to bind. bind
 * resolves the three children by ID and throws, naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public final class MoreListBinding2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView moreTv;

  /**
   * This class only finds the RecyclerView. It sets neither an adapter nor a layout manager on it.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView titleTv;

  public MoreListBinding2(@NonNull LinearLayout rootView, @NonNull TextView moreTv,
      @NonNull RecyclerView rvList, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.moreTv = moreTv;
    this.rvList = rvList;
    this.titleTv = titleTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it supplies layout params. The root is added separately, so bind gets
    // the inflated LinearLayout rather than the parent.
    View root = inflater.inflate(2131493391, parent, false);
    // parent must not be null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreListBinding2 bind(@NonNull View rootView) {
    // Looks up each child view in turn; the name of the first missing one is reported.
    String missingId;
    missingId: {
      missingId = "moreTv";
      TextView moreTv = rootView.findViewById(2131297519);
      if (moreTv == null) {
        break missingId;
      }

      missingId = "rvList";
      RecyclerView rvList = rootView.findViewById(2131297898);
      if (rvList == null) {
        break missingId;
      }

      missingId = "titleTv";
      TextView titleTv = rootView.findViewById(2131298286);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root class throws ClassCastException here,
      // after the lookups have passed.
      return new MoreListBinding2((LinearLayout) rootView, moreTv, rvList, titleTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
