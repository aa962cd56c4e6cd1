/*
 * Holds typed, final references to a vote selection layout: a title text, a RecyclerView of users
 * and an ImageView used as the vote button. Instances come only from bind, which takes an already
 * inflated view, finds the three children by ID and throws with the ID name of the first missing
 * one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class VoteSelectBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView selectTitle;

  @NonNull
  public final RecyclerView userList;

  @NonNull
  public final ImageView voteButton;

  public VoteSelectBinding(@NonNull ConstraintLayout rootView, @NonNull TextView selectTitle,
      @NonNull RecyclerView userList, @NonNull ImageView voteButton) {
    this.rootView = rootView;
    this.selectTitle = selectTitle;
    this.userList = userList;
    this.voteButton = voteButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The caller supplies the inflated view; this class has no inflate method, so it cannot create
   * the layout itself.
   */
  @NonNull
  public static VoteSelectBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the name of the first missing one is reported.
    String missingId;
    missingId: {
      missingId = "selectTitleTv";
      TextView selectTitle = rootView.findViewById(2131297955);
      if (selectTitle == null) {
        break missingId;
      }

      missingId = "userList";
      RecyclerView userList = rootView.findViewById(2131298622);
      if (userList == null) {
        break missingId;
      }

      missingId = "voteBt";
      ImageView voteButton = rootView.findViewById(2131298702);
      if (voteButton == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root, or the cast throws ClassCastException.
      return new VoteSelectBinding((ConstraintLayout) rootView, selectTitle, userList, voteButton);
    }
    // The reported name is the layout ID name, for example voteBt for the field voteButton.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
