/*
 * Binds the game_release_dialog layout, whose root is a LinearLayout holding two text views. The
 * ids gameReleaseCancelTxt and gameReleaseTxt are stored as cancelTxt and releaseTxt. The error
 * message uses the id name, not the field name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.seltarel.venus.R;

public final class GameReleaseDialogBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelTxt;

  @NonNull
  public final TextView releaseTxt;

  public GameReleaseDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTxt,
      @NonNull TextView releaseTxt) {
    this.rootView = rootView;
    this.cancelTxt = cancelTxt;
    this.releaseTxt = releaseTxt;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameReleaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameReleaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is needed when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.game_release_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameReleaseDialogBinding bind(@NonNull View rootView) {
    // Remembers the name of the view being looked up so the error can report it.
    String missingId;
    // Each failed lookup breaks out with missingId still naming that view. A successful pass
    // returns before the throw.
    missingId: {
      missingId = "gameReleaseCancelTxt";
      TextView gameReleaseCancelTxt = rootView.findViewById(R.id.gameReleaseCancelTxt);
      if (gameReleaseCancelTxt == null) {
        break missingId;
      }

      missingId = "gameReleaseTxt";
      TextView gameReleaseTxt = rootView.findViewById(R.id.gameReleaseTxt);
      if (gameReleaseTxt == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new GameReleaseDialogBinding((LinearLayout) rootView, gameReleaseCancelTxt,
          gameReleaseTxt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
