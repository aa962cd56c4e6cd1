/*
 * Holds typed references to the operator_role_layout views, operatorRoleDeleteTxt,
 * operatorRoleEditTxt and the LinearLayout operatorRoleLl, under a FrameLayout root. inflate
 * builds the tree, and bind resolves the three children in that order, so a binding exists only
 * when all three are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.seltarel.venus.R;

public final class OperatorRoleBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView operatorRoleDeleteTxt;

  @NonNull
  public final TextView operatorRoleEditTxt;

  @NonNull
  public final LinearLayout operatorRoleLl;

  public OperatorRoleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView operatorRoleDeleteTxt, @NonNull TextView operatorRoleEditTxt,
      @NonNull LinearLayout operatorRoleLl) {
    this.rootView = rootView;
    this.operatorRoleDeleteTxt = operatorRoleDeleteTxt;
    this.operatorRoleEditTxt = operatorRoleEditTxt;
    this.operatorRoleLl = operatorRoleLl;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperatorRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperatorRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root must be a FrameLayout, because bind casts to it after the lookups.
    View root = inflater.inflate(R.layout.operator_role_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperatorRoleBinding bind(@NonNull View rootView) {
    String missingId;
    // If only operatorRoleLl is missing, the two TextViews are found first and the exception names
    // operatorRoleLl; the found views are not kept.
    missingId: {
      missingId = "operatorRoleDeleteTxt";
      TextView operatorRoleDeleteTxt = rootView.findViewById(R.id.operatorRoleDeleteTxt);
      if (operatorRoleDeleteTxt == null) {
        break missingId;
      }

      missingId = "operatorRoleEditTxt";
      TextView operatorRoleEditTxt = rootView.findViewById(R.id.operatorRoleEditTxt);
      if (operatorRoleEditTxt == null) {
        break missingId;
      }

      missingId = "operatorRoleLl";
      LinearLayout operatorRoleLl = rootView.findViewById(R.id.operatorRoleLl);
      if (operatorRoleLl == null) {
        break missingId;
      }

      // findViewById searches rootView's own subtree, so the three children may sit at any depth
      // below it.
      return new OperatorRoleBinding((FrameLayout) rootView, operatorRoleDeleteTxt,
          operatorRoleEditTxt, operatorRoleLl);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
