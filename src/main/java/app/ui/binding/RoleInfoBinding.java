/*
 * Binds a two-text layout to a holder of its root and two text views, through inflate followed by
 * bind. bind throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds the root view of the layout and every child view that has an id.
 */
public final class RoleInfoBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView roleDescTxt;

  @NonNull
  public final TextView roleTitleTxt;

  public RoleInfoBinding(@NonNull LinearLayout root, @NonNull TextView roleDescTxt,
      @NonNull TextView roleTitleTxt) {
    this.root = root;
    this.roleDescTxt = roleDescTxt;
    this.roleTitleTxt = roleTitleTxt;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * This is the only inflate overload here, so callers must state a parent, which may be null, and
   * whether to attach.
   */
  @NonNull
  public static RoleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493205, parent, false);
    if (attachToParent) {
      // Attaching with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoleInfoBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is named in the exception.
    String missingId;
    missingId: {
      TextView roleDescTxt = rootView.findViewById(cn.seltarel.chat.R.id.roleDescTxt);
      if (roleDescTxt == null) {
        missingId = "roleDescTxt";
        break missingId;
      }
      // If roleDescTxt and roleTitleTxt are both missing, only roleDescTxt is named.
      TextView roleTitleTxt = rootView.findViewById(cn.seltarel.chat.R.id.roleTitleTxt);
      if (roleTitleTxt == null) {
        missingId = "roleTitleTxt";
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new RoleInfoBinding((LinearLayout) rootView, roleDescTxt, roleTitleTxt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
