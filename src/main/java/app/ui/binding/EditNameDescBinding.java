/*
 * Holds typed references to the views of the edit_name_desc layout, which has a ConstraintLayout
 * root. inflate builds the tree and hands it to bind. bind can also be called on a tree the caller
 * already has: it looks up each child, stops at the first one that is absent, and otherwise builds
 * the holder. The final fields are set once, so a holder stays tied to the tree it was bound from.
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

public final class EditNameDescBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView completeTv;

  @NonNull
  public final VenusEditText etDescContent;

  @NonNull
  public final VenusEditText etNameContent;

  @NonNull
  public final TextView tvHintTitle;

  public EditNameDescBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView completeTv, @NonNull VenusEditText etDescContent,
      @NonNull VenusEditText etNameContent, @NonNull TextView tvHintTitle) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.completeTv = completeTv;
    this.etDescContent = etDescContent;
    this.etNameContent = etNameContent;
    this.tvHintTitle = tvHintTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditNameDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditNameDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params for that container, while false
    // keeps the root detached. A true attachToParent needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.edit_name_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditNameDescBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Each failed lookup breaks out with missingId naming that view, so only the first absent one
    // is reported. For example, if cancelTv is found and completeTv is not, the message ends in
    // completeTv and the last three lookups never run.
    missingId: {
      missingId = "cancelTv";
      TextView cancelTv = (TextView) rootView.findViewById(R.id.cancelTv);
      if (cancelTv == null) {
        break missingId;
      }

      missingId = "completeTv";
      TextView completeTv = (TextView) rootView.findViewById(R.id.completeTv);
      if (completeTv == null) {
        break missingId;
      }

      missingId = "etDescContent";
      // The reported name is the field name, not the layout id, so a missing et_descContent shows
      // up as etDescContent.
      VenusEditText etDescContent = (VenusEditText) rootView.findViewById(R.id.et_descContent);
      if (etDescContent == null) {
        break missingId;
      }

      missingId = "etNameContent";
      VenusEditText etNameContent = (VenusEditText) rootView.findViewById(R.id.et_nameContent);
      if (etNameContent == null) {
        break missingId;
      }

      missingId = "tvHintTitle";
      TextView tvHintTitle = (TextView) rootView.findViewById(R.id.tv_hintTitle);
      if (tvHintTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout, even when
      // all five children were found.
      return new EditNameDescBinding((ConstraintLayout) rootView, cancelTv, completeTv,
          etDescContent, etNameContent, tvHintTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
