/*
 * Binds R.layout.affect_roles, whose root is a LinearLayout, to eight typed child references:
 * text, an image, a button, a flexbox and several containers. The inflate overloads produce the
 * tree and pass it to bind, which looks up the children in declaration order and stops at the
 * first absent one. The resulting object only holds the references; it keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;

import cn.seltarel.venus.R;

public final class AffectRolesBinding {
  /**
   * Layout root, returned by getRoot. It is cast to LinearLayout in bind, so the layout's top
   * element must be that type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout affectRolesView;

  @NonNull
  public final TextView affectTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView configTitleTv;

  @NonNull
  public final Button confirmButton;

  /**
   * Flexbox container from the flexbox library, resolved like the others through findViewById and
   * typed by the assignment target.
   */
  @NonNull
  public final FlexboxLayout peopleCountFb;

  @NonNull
  public final FrameLayout randomRoles;

  @NonNull
  public final LinearLayout rolesParent;

  public AffectRolesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout affectRolesView, @NonNull TextView affectTv,
      @NonNull ImageView closeIv, @NonNull TextView configTitleTv, @NonNull Button confirmButton,
      @NonNull FlexboxLayout peopleCountFb, @NonNull FrameLayout randomRoles,
      @NonNull LinearLayout rolesParent) {
    this.rootView = rootView;
    this.affectRolesView = affectRolesView;
    this.affectTv = affectTv;
    this.closeIv = closeIv;
    this.configTitleTv = configTitleTv;
    this.confirmButton = confirmButton;
    this.peopleCountFb = peopleCountFb;
    this.randomRoles = randomRoles;
    this.rolesParent = rolesParent;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AffectRolesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AffectRolesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.affect_roles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AffectRolesBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.affect_roles_view;
      missingId = "affectRolesView";
      LinearLayout affectRolesView = rootView.findViewById(id);
      if (affectRolesView == null) {
        break missingId;
      }

      id = R.id.affect_tv;
      missingId = "affectTv";
      TextView affectTv = rootView.findViewById(id);
      if (affectTv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      missingId = "closeIv";
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.config_title_tv;
      missingId = "configTitleTv";
      TextView configTitleTv = rootView.findViewById(id);
      if (configTitleTv == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      missingId = "confirmButton";
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.people_count_fb;
      missingId = "peopleCountFb";
      FlexboxLayout peopleCountFb = rootView.findViewById(id);
      if (peopleCountFb == null) {
        break missingId;
      }

      id = R.id.random_roles;
      missingId = "randomRoles";
      FrameLayout randomRoles = rootView.findViewById(id);
      if (randomRoles == null) {
        break missingId;
      }

      id = R.id.roles_parent;
      missingId = "rolesParent";
      LinearLayout rolesParent = rootView.findViewById(id);
      if (rolesParent == null) {
        break missingId;
      }

      return new AffectRolesBinding((LinearLayout) rootView, affectRolesView, affectTv, closeIv,
          configTitleTv, confirmButton, peopleCountFb, randomRoles, rolesParent);
    }
    // Names the first absent view only. Example: with affect_roles_view and affect_tv present but
    // close_iv absent, the message ends in "closeIv" and the five later lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
