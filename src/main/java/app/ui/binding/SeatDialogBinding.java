/*
 * Binds the seat_dialog layout, a ConstraintLayout root with a LinearLayoutCompat and two
 * TextViews. inflate creates the tree and passes it to bind. bind looks up the three children in
 * order and returns the holder, or throws naming the first one it misses.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seltarel.venus.R;

public final class SeatDialogBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as the AndroidX LinearLayoutCompat, which does not extend LinearLayout, so a plain
   * LinearLayout with this id fails the cast in bind.
   */
  @NonNull
  public final LinearLayoutCompat content;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSeat;

  public SeatDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat content, @NonNull TextView tvCancel, @NonNull TextView tvSeat) {
    this.rootView = rootView;
    this.content = content;
    this.tvCancel = tvCancel;
    this.tvSeat = tvSeat;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seat_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatDialogBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "content";
      // The search covers rootView and its descendants only, so views with the same id outside
      // this tree are not matched.
      LinearLayoutCompat content = (LinearLayoutCompat) rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = (TextView) rootView.findViewById(R.id.tvCancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvSeat";
      TextView tvSeat = (TextView) rootView.findViewById(R.id.tvSeat);
      if (tvSeat == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; otherwise the thrown message names content,
      // tvCancel or tvSeat.
      return new SeatDialogBinding((ConstraintLayout) rootView, content, tvCancel, tvSeat);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
