/*
 * Gives typed references to a ConstraintLayout-rooted form holding three EditTexts, four
 * TextViews, a nested ConstraintLayout and a LinearLayout. inflate builds the tree and may attach
 * it to a parent. bind then resolves the nine children by ID, stopping and throwing at the first
 * one absent. Fields are final and set only in the constructor. The binding reads no text and adds
 * no listeners.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class PasswordEditBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout. csRoot is a separate lookup by its own ID
   * inside the tree.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found through findViewById, which also checks the view it is called on. If the root itself
   * carried this ID, csRoot and rootView would be the same object.
   */
  @NonNull
  public final ConstraintLayout csRoot;

  @NonNull
  public final EditText passwordConfirmEdt;

  @NonNull
  public final TextView passwordConfirmTxt;

  @NonNull
  public final LinearLayout passwordInfoLl;

  @NonNull
  public final TextView passwordModifyTxt;

  @NonNull
  public final EditText passwordNewEdt;

  @NonNull
  public final TextView passwordNewTxt;

  @NonNull
  public final EditText passwordVerifyEdt;

  @NonNull
  public final TextView passwordVerifyTxt;

  /**
   * Several parameters share a type, three EditTexts and four TextViews. A swapped argument
   * compiles but binds the wrong view, so callers should keep bind's order.
   */
  public PasswordEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csRoot, @NonNull EditText passwordConfirmEdt,
      @NonNull TextView passwordConfirmTxt, @NonNull LinearLayout passwordInfoLl,
      @NonNull TextView passwordModifyTxt, @NonNull EditText passwordNewEdt,
      @NonNull TextView passwordNewTxt, @NonNull EditText passwordVerifyEdt,
      @NonNull TextView passwordVerifyTxt) {
    this.rootView = rootView;
    this.csRoot = csRoot;
    this.passwordConfirmEdt = passwordConfirmEdt;
    this.passwordConfirmTxt = passwordConfirmTxt;
    this.passwordInfoLl = passwordInfoLl;
    this.passwordModifyTxt = passwordModifyTxt;
    this.passwordNewEdt = passwordNewEdt;
    this.passwordNewTxt = passwordNewTxt;
    this.passwordVerifyEdt = passwordVerifyEdt;
    this.passwordVerifyTxt = passwordVerifyTxt;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. When attaching, the root is added by hand so that
    // bind receives the inflated root.
    View root = inflater.inflate(2131493100, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordEditBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the name of the first missing one is reported.
    String missingId;
    // Example: if passwordNewEdt is absent, csRoot through passwordModifyTxt are found, missingId
    // becomes "passwordNewEdt", and the remaining three lookups never run.
    missingId: {
      missingId = "csRoot";
      ConstraintLayout csRoot = rootView.findViewById(2131296717);
      if (csRoot == null) {
        break missingId;
      }

      missingId = "passwordConfirmEdt";
      EditText passwordConfirmEdt = rootView.findViewById(2131297638);
      if (passwordConfirmEdt == null) {
        break missingId;
      }

      missingId = "passwordConfirmTxt";
      TextView passwordConfirmTxt = rootView.findViewById(2131297639);
      if (passwordConfirmTxt == null) {
        break missingId;
      }

      missingId = "passwordInfoLl";
      LinearLayout passwordInfoLl = rootView.findViewById(2131297640);
      if (passwordInfoLl == null) {
        break missingId;
      }

      missingId = "passwordModifyTxt";
      TextView passwordModifyTxt = rootView.findViewById(2131297641);
      if (passwordModifyTxt == null) {
        break missingId;
      }

      missingId = "passwordNewEdt";
      EditText passwordNewEdt = rootView.findViewById(2131297642);
      if (passwordNewEdt == null) {
        break missingId;
      }

      missingId = "passwordNewTxt";
      TextView passwordNewTxt = rootView.findViewById(2131297643);
      if (passwordNewTxt == null) {
        break missingId;
      }

      missingId = "passwordVerifyEdt";
      EditText passwordVerifyEdt = rootView.findViewById(2131297645);
      if (passwordVerifyEdt == null) {
        break missingId;
      }

      missingId = "passwordVerifyTxt";
      TextView passwordVerifyTxt = rootView.findViewById(2131297646);
      if (passwordVerifyTxt == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new PasswordEditBinding((ConstraintLayout) rootView, csRoot, passwordConfirmEdt,
          passwordConfirmTxt, passwordInfoLl, passwordModifyTxt, passwordNewEdt, passwordNewTxt,
          passwordVerifyEdt, passwordVerifyTxt);
    }
    // The message ends with the name of the failed lookup, because every break follows an
    // assignment to missingId.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
