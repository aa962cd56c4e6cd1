/*
 * Binds an existing tree holding a back icon and a RadioGroup with three RadioButtons labelled
 * evil, good and stop. Only bind exists, so the caller supplies a view whose root is a
 * ConstraintLayout. bind looks up five children in order and throws with the label of the first
 * missing one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seltarel.venus.R;

public final class WinSideSelectBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  /**
   * The group and the three buttons are found separately by id; bind does not check that the
   * buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup selectGroup;

  @NonNull
  public final RadioButton evilButton;

  @NonNull
  public final RadioButton goodButton;

  @NonNull
  public final RadioButton stopButton;

  public WinSideSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull RadioGroup selectGroup, @NonNull RadioButton evilButton,
      @NonNull RadioButton goodButton, @NonNull RadioButton stopButton) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.selectGroup = selectGroup;
    this.evilButton = evilButton;
    this.goodButton = goodButton;
    this.stopButton = stopButton;
  }

  @NonNull
  public static WinSideSelectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its binding name.
    String missingId;
    // The group is looked up before its buttons, so a tree missing both groupSelectView and
    // winSideGood reports groupSelectView.
    missingId: {
      missingId = "btIv";
      ImageView backIv = rootView.findViewById(R.id.btIv);
      if (backIv == null) {
        break missingId;
      }

      missingId = "groupSelectView";
      RadioGroup selectGroup = rootView.findViewById(R.id.groupSelectView);
      if (selectGroup == null) {
        break missingId;
      }

      missingId = "winSideEvil";
      RadioButton evilButton = rootView.findViewById(R.id.winSideEvil);
      if (evilButton == null) {
        break missingId;
      }

      missingId = "winSideGood";
      RadioButton goodButton = rootView.findViewById(R.id.winSideGood);
      if (goodButton == null) {
        break missingId;
      }

      missingId = "winSideStop";
      RadioButton stopButton = rootView.findViewById(R.id.winSideStop);
      if (stopButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a ConstraintLayout.
      return new WinSideSelectBinding((ConstraintLayout) rootView, backIv, selectGroup, evilButton,
          goodButton, stopButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
