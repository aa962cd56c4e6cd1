/*
 * Holds typed, final references to a room ID entry layout: a close icon, a content container, an
 * enter button and a VenusEditText for the ID, all under a ConstraintLayout root. The inflate
 * overloads build the layout and pass the root to bind. bind finds the four children by ID and
 * throws on the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seltarel.venus.view.edittext.VenusEditText;

public final class RoomIdBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final Button enterButton;

  @NonNull
  public final VenusEditText roomIdEdit;

  public RoomIdBinding(@NonNull ConstraintLayout root, @NonNull ImageView closeIcon,
      @NonNull LinearLayoutCompat contentLayout, @NonNull Button enterButton,
      @NonNull VenusEditText roomIdEdit) {
    this.root = root;
    this.closeIcon = closeIcon;
    this.contentLayout = contentLayout;
    this.enterButton = enterButton;
    this.roomIdEdit = roomIdEdit;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RoomIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root rather than the parent, and the parent
    // still supplies its layout params.
    View root = inflater.inflate(2131493028, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomIdBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the name of the first missing one is reported.
    String missingId;
    // A failed lookup breaks out of this block with missingId still holding that lookup's name,
    // skipping the later lookups and the return.
    missingId: {
      missingId = "closeIv";
      ImageView closeIcon = rootView.findViewById(2131296580);
      if (closeIcon == null) {
        break missingId;
      }

      missingId = "contentLl";
      LinearLayoutCompat contentLayout = rootView.findViewById(2131296637);
      if (contentLayout == null) {
        break missingId;
      }

      missingId = "enterButton";
      Button enterButton = rootView.findViewById(2131296822);
      if (enterButton == null) {
        break missingId;
      }

      // The edit field is the last lookup, so it is reported only when the three views before it
      // were found.
      missingId = "roomIdEt";
      VenusEditText roomIdEdit = rootView.findViewById(2131297844);
      if (roomIdEdit == null) {
        break missingId;
      }

      // Casting requires a ConstraintLayout root; any other type fails with ClassCastException.
      return new RoomIdBinding((ConstraintLayout) rootView, closeIcon, contentLayout, enterButton,
          roomIdEdit);
    }
    // The message uses layout ID names, such as roomIdEt for the field roomIdEdit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
