/*
 * Binds the edit_content_dialog layout and holds its cancel and complete labels, its VenusEditText
 * input and its hint title. Views come either from inflating the layout here or from an existing
 * root passed to bind. Each required child is checked, and the first one missing raises a
 * NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seltarel.venus.R;
import cn.seltarel.venus.view.edittext.VenusEditText;

public final class EditContentDialogBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView completeTv;

  @NonNull
  public final VenusEditText etContent;

  @NonNull
  public final TextView tvHintTitle;

  public EditContentDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView completeTv, @NonNull VenusEditText etContent,
      @NonNull TextView tvHintTitle) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.completeTv = completeTv;
    this.etContent = etContent;
    this.tvHintTitle = tvHintTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditContentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditContentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually after inflation. Passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.edit_content_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditContentDialogBinding bind(@NonNull View rootView) {
    // Remembers the name of the view being looked up so the error can report it.
    String missingId;
    // missingId is set before each lookup so the exception below can name the view that was not
    // found. The throw is reached only through a break.
    missingId: {
      missingId = "cancelTv";
      TextView cancelTv = rootView.findViewById(R.id.cancelTv);
      if (cancelTv == null) {
        break missingId;
      }

      missingId = "completeTv";
      TextView completeTv = rootView.findViewById(R.id.completeTv);
      if (completeTv == null) {
        break missingId;
      }

      missingId = "etContent";
      VenusEditText etContent = rootView.findViewById(R.id.etContent);
      if (etContent == null) {
        break missingId;
      }

      missingId = "tvHintTitle";
      TextView tvHintTitle = rootView.findViewById(R.id.tvHintTitle);
      if (tvHintTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws a ClassCastException.
      return new EditContentDialogBinding((ConstraintLayout) rootView, cancelTv, completeTv,
          etContent, tvHintTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
