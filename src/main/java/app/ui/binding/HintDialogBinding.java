/*
 * Holds typed references to the three TextViews of hint_dialog_layout, hintDescTxt, hintKnowTxt
 * and hintTitleTxt, under a LinearLayout root. The two inflate methods produce the tree and call
 * bind. bind looks the three up in field order and builds the binding only if all of them exist.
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

public final class HintDialogBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView hintDescTxt;

  @NonNull
  public final TextView hintKnowTxt;

  @NonNull
  public final TextView hintTitleTxt;

  public HintDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView hintDescTxt,
      @NonNull TextView hintKnowTxt, @NonNull TextView hintTitleTxt) {
    this.rootView = rootView;
    this.hintDescTxt = hintDescTxt;
    this.hintKnowTxt = hintKnowTxt;
    this.hintTitleTxt = hintTitleTxt;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HintDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it supplies layout parameters for the root, even though attaching is
    // left to the addView call below.
    View root = inflater.inflate(R.layout.hint_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HintDialogBinding bind(@NonNull View rootView) {
    String missingId;
    // If only hintTitleTxt is absent, the first two lookups succeed and the message reads Missing
    // required view with ID: hintTitleTxt.
    missingId: {
      missingId = "hintDescTxt";
      TextView hintDescTxt = rootView.findViewById(R.id.hintDescTxt);
      if (hintDescTxt == null) {
        break missingId;
      }

      missingId = "hintKnowTxt";
      TextView hintKnowTxt = rootView.findViewById(R.id.hintKnowTxt);
      if (hintKnowTxt == null) {
        break missingId;
      }

      missingId = "hintTitleTxt";
      TextView hintTitleTxt = rootView.findViewById(R.id.hintTitleTxt);
      if (hintTitleTxt == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type throws ClassCastException here.
      return new HintDialogBinding((LinearLayout) rootView, hintDescTxt, hintKnowTxt,
          hintTitleTxt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
