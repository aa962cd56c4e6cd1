/*
 * Holds typed, final references to a date picker layout: a cancel icon, a confirm text, a title
 * text and three WheelView columns for day, month and year. The inflate overloads build the layout
 * and pass the root to bind. bind looks up the six children by ID, throwing on the first one it
 * cannot find. It then casts the root to ConstraintLayout and builds the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seltarel.venus.view.wheel.WheelView;

public final class DatePickerBinding {
  /**
   * Root of the picker; bind casts its argument to ConstraintLayout, so another root type fails
   * with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WheelView dayWheel;

  @NonNull
  public final WheelView monthWheel;

  @NonNull
  public final WheelView yearWheel;

  public DatePickerBinding(@NonNull ConstraintLayout root, @NonNull ImageView cancelIcon,
      @NonNull TextView confirmText, @NonNull TextView titleText, @NonNull WheelView dayWheel,
      @NonNull WheelView monthWheel, @NonNull WheelView yearWheel) {
    this.root = root;
    this.cancelIcon = cancelIcon;
    this.confirmText = confirmText;
    this.titleText = titleText;
    this.dayWheel = dayWheel;
    this.monthWheel = monthWheel;
    this.yearWheel = yearWheel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, comes back for bind; the parent
    // still supplies layout params.
    View root = inflater.inflate(2131493030, parent, false);
    // Needs a non-null parent whenever attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the name of the first missing one is reported.
    String missingId;
    // Each assignment to missingId comes before its lookup, so a break leaves the name of the view
    // that was not found.
    missingId: {
      missingId = "dataCancelIv";
      ImageView cancelIcon = rootView.findViewById(2131296728);
      if (cancelIcon == null) {
        break missingId;
      }

      missingId = "dataConfirmTv";
      TextView confirmText = rootView.findViewById(2131296729);
      if (confirmText == null) {
        break missingId;
      }

      missingId = "dataTitleTv";
      TextView titleText = rootView.findViewById(2131296730);
      if (titleText == null) {
        break missingId;
      }

      // The three wheels are looked up in day, month, year order, which is also the order a
      // missing one is reported in.
      missingId = "day";
      WheelView dayWheel = rootView.findViewById(2131296732);
      if (dayWheel == null) {
        break missingId;
      }

      missingId = "month";
      WheelView monthWheel = rootView.findViewById(2131297510);
      if (monthWheel == null) {
        break missingId;
      }

      missingId = "year";
      WheelView yearWheel = rootView.findViewById(2131298738);
      if (yearWheel == null) {
        break missingId;
      }

      return new DatePickerBinding((ConstraintLayout) rootView, cancelIcon, confirmText, titleText,
          dayWheel, monthWheel, yearWheel);
    }
    // The reported names are layout ID names, for example dataCancelIv for the field cancelIcon.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
