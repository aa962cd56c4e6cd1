/*
 * Wraps an already existing view tree rooted in a ConstraintLayout and exposes an arrow image, a
 * RecyclerView and a title text view. It offers only bind and no inflate, so the caller inflates
 * or obtains the tree itself and passes its root. The root stays reachable through the public
 * rootView field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListHeaderBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  public ListHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @NonNull
  public static ListHeaderBinding bind(@NonNull View rootView) {
    String missingId;
    // Each absent view sets the name to report and breaks to the single throw, so the first
    // missing view in this order is the one named.
    missingId: {
      ImageView arrowIcon = rootView.findViewById(2131296388);
      if (arrowIcon == null) {
        missingId = "arrowIv";
        break missingId;
      }

      RecyclerView recyclerView = rootView.findViewById(2131297782);
      if (recyclerView == null) {
        missingId = "recyclerView";
        break missingId;
      }

      TextView titleText = rootView.findViewById(2131298590);
      if (titleText == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new ListHeaderBinding((ConstraintLayout) rootView, arrowIcon, recyclerView, titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
