/*
 * Binds R.layout.role_header, a ConstraintLayout root, to two TextView fields and a LinearLayout.
 * The inflate overloads produce the tree and hand it to bind. bind looks up the button text, the
 * roles container and the title in that order. The first absent ID raises a NullPointerException
 * naming its field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seltarel.venus.R;

public final class RoleHeaderBinding {
  /**
   * Layout root, returned by getRoot. bind casts the supplied view to ConstraintLayout, so another
   * type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonView;

  @NonNull
  public final LinearLayout rolesList;

  @NonNull
  public final TextView titleTv;

  public RoleHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonView,
      @NonNull LinearLayout rolesList, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.rolesList = rolesList;
    this.titleTv = titleTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.role_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoleHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.button_view;
      missingId = "buttonView";
      TextView buttonView = rootView.findViewById(id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.roles_list;
      missingId = "rolesList";
      LinearLayout rolesList = rootView.findViewById(id);
      if (rolesList == null) {
        break missingId;
      }

      id = R.id.title_tv;
      missingId = "titleTv";
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new RoleHeaderBinding((ConstraintLayout) rootView, buttonView, rolesList, titleTv);
    }
    // Example: with button_view present but roles_list absent, the message ends in "rolesList" and
    // title_tv is never searched for.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
