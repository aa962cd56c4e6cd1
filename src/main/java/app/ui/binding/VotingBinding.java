/*
 * Holds typed, final references to a voting layout: an avatar container, cancel and confirm icons,
 * a countdown text, a title text and a nested MikeSeatItemBinding for the seat view. Instances
 * come only from bind, which takes an already inflated view. bind finds each child by ID and binds
 * the seat view through MikeSeatItemBinding.bind. It throws with the ID name of the first view it
 * cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class VotingBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout avatarView;

  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final ImageView confirmIcon;

  @NonNull
  public final TextView countDownText;

  /**
   * A nested binding over the view found under selectSeat, not the view itself; reach its children
   * through this object.
   */
  @NonNull
  public final MikeSeatItemBinding seatSelect;

  @NonNull
  public final TextView votingTitle;

  public VotingBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout avatarView,
      @NonNull ImageView cancelIcon, @NonNull ImageView confirmIcon,
      @NonNull TextView countDownText, @NonNull MikeSeatItemBinding seatSelect,
      @NonNull TextView votingTitle) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.cancelIcon = cancelIcon;
    this.confirmIcon = confirmIcon;
    this.countDownText = countDownText;
    this.seatSelect = seatSelect;
    this.votingTitle = votingTitle;
  }

  /**
   * The caller owns inflation; the root passed in must be a ConstraintLayout for the final cast to
   * succeed.
   */
  @NonNull
  public static VotingBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the name of the first missing one is reported.
    String missingId;
    missingId: {
      missingId = "avatarView";
      FrameLayout avatarView = rootView.findViewById(2131296418);
      if (avatarView == null) {
        break missingId;
      }

      missingId = "cancelIv";
      ImageView cancelIcon = rootView.findViewById(2131296494);
      if (cancelIcon == null) {
        break missingId;
      }

      missingId = "confirmIv";
      ImageView confirmIcon = rootView.findViewById(2131296626);
      if (confirmIcon == null) {
        break missingId;
      }

      missingId = "countDownTv";
      TextView countDownText = rootView.findViewById(2131296654);
      if (countDownText == null) {
        break missingId;
      }

      missingId = "selectSeat";
      View selectSeat = rootView.findViewById(2131297949);
      if (selectSeat == null) {
        break missingId;
      }
      // The seat view is bound only after the null check, and before the title lookup, so a
      // missing votingTitleTv is reported after the seat has been bound.
      MikeSeatItemBinding binding_seatSelect = MikeSeatItemBinding.bind(selectSeat);

      missingId = "votingTitleTv";
      TextView votingTitle = rootView.findViewById(2131298704);
      if (votingTitle == null) {
        break missingId;
      }

      // A root of another type fails here with ClassCastException rather than the
      // NullPointerException below.
      return new VotingBinding((ConstraintLayout) rootView, avatarView, cancelIcon, confirmIcon,
          countDownText, binding_seatSelect, votingTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
