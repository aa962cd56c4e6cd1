/*
 * Binds a LinearLayout root that must contain a FlexboxLayout with id fblView and exposes both as
 * final fields. bind throws NullPointerException naming fblView if that child is absent, and
 * ClassCastException if the root is not a LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.flexbox.FlexboxLayout;

import cn.seltarel.venus.R;

public final class FlexboxBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout fblView;

  public FlexboxBinding(@NonNull LinearLayout rootView, @NonNull FlexboxLayout fblView) {
    this.rootView = rootView;
    this.fblView = fblView;
  }

  @NonNull
  public static FlexboxBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.fblView;
      FlexboxLayout fblView = rootView.findViewById(id);
      if (fblView == null) {
        missingId = "fblView";
        break missingId;
      }

      return new FlexboxBinding((LinearLayout) rootView, fblView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
