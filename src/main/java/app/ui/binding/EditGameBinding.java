/*
 * Holds typed references to the two children of the activity_edit_game layout, a TextView and a
 * VenusEditText, under a ConstraintLayout root. Either inflate overload passes the new root to
 * bind, which finds both children, checks each for null and builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seltarel.venus.view.edittext.VenusEditText;

import cn.seltarel.venus.R;

public final class EditGameBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView editGameConfirmTxt;

  @NonNull
  public final VenusEditText editGameContentEdt;

  public EditGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView editGameConfirmTxt, @NonNull VenusEditText editGameContentEdt) {
    this.rootView = rootView;
    this.editGameConfirmTxt = editGameConfirmTxt;
    this.editGameContentEdt = editGameContentEdt;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's root, not parent, so bind always gets the
    // ConstraintLayout it casts.
    View root = inflater.inflate(R.layout.activity_edit_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditGameBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in field order. If editGameConfirmTxt is found but editGameContentEdt is not,
    // the thrown message ends in editGameContentEdt and the found view is discarded.
    missingId: {
      missingId = "editGameConfirmTxt";
      TextView editGameConfirmTxt = rootView.findViewById(R.id.editGameConfirmTxt);
      if (editGameConfirmTxt == null) {
        break missingId;
      }

      missingId = "editGameContentEdt";
      VenusEditText editGameContentEdt = rootView.findViewById(R.id.editGameContentEdt);
      if (editGameContentEdt == null) {
        break missingId;
      }

      // rootView is cast only here, so a missing child is reported before a wrong root type would
      // be.
      return new EditGameBinding((ConstraintLayout) rootView, editGameConfirmTxt,
          editGameContentEdt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
