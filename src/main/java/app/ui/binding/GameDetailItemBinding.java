/*
 * Holds typed references to one game detail list item: an author text and a rounded avatar image
 * inside a LinearLayout root. inflate builds the item layout and passes the root to bind. bind
 * finds both children by ID and throws on the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.seltarel.common.image.RoundedImageView;

public final class GameDetailItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final RoundedImageView avatarImage;

  public GameDetailItemBinding(@NonNull LinearLayout rootView, @NonNull TextView authorText,
      @NonNull RoundedImageView avatarImage) {
    this.rootView = rootView;
    this.authorText = authorText;
    this.avatarImage = avatarImage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attachToRoot false keeps the item root as the return
    // value, and attaching happens below when requested, which then needs a non-null parent.
    View root = inflater.inflate(2131493197, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailItemBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the name of the first missing one is reported.
    String missingId;
    missingId: {
      missingId = "itemGameDetailAuthorTxt";
      TextView authorText = rootView.findViewById(2131297165);
      if (authorText == null) {
        break missingId;
      }

      missingId = "itemGameDetailAvatarIv";
      RoundedImageView avatarImage = rootView.findViewById(2131297166);
      if (avatarImage == null) {
        break missingId;
      }

      // The cast requires the item root to be a LinearLayout; another type fails with
      // ClassCastException.
      return new GameDetailItemBinding((LinearLayout) rootView, authorText, avatarImage);
    }
    // Reached only by a break; the message names the layout ID, such as itemGameDetailAvatarIv,
    // not the field avatarImage.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
