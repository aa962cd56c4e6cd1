/*
 * Binds the role_select layout under a ConstraintLayout root: a ConstraintLayout, a RecyclerView
 * and three TextViews. inflate builds the tree and passes it to bind, which looks up the five
 * children and builds the holder. If any child is missing, bind throws naming the first one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltarel.venus.R;

public final class RoleSelectBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Cast to ConstraintLayout in bind, so the view with the buttonView id must be one.
   */
  @NonNull
  public final ConstraintLayout buttonView;

  @NonNull
  public final TextView fakeTitleTv;

  @NonNull
  public final RecyclerView rolesList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  public RoleSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonView, @NonNull TextView fakeTitleTv,
      @NonNull RecyclerView rolesList, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.fakeTitleTv = fakeTitleTv;
    this.rolesList = rolesList;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate with a null parent and attachToParent false, so the root gets no container
   * layout params.
   */
  @NonNull
  public static RoleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent for layout params but never attaches the root; attaching
    // happens only in the branch below.
    View root = inflater.inflate(R.layout.role_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoleSelectBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups run buttonView, fakeTitleTv, rolesList, tvCancel, then tvConfirm. If rolesList is
    // absent, missingId is rolesList at the break and the last two views are not looked up.
    missingId: {
      missingId = "buttonView";
      ConstraintLayout buttonView = (ConstraintLayout) rootView.findViewById(R.id.buttonView);
      if (buttonView == null) {
        break missingId;
      }

      missingId = "fakeTitleTv";
      TextView fakeTitleTv = (TextView) rootView.findViewById(R.id.fake_title_tv);
      if (fakeTitleTv == null) {
        break missingId;
      }

      missingId = "rolesList";
      RecyclerView rolesList = (RecyclerView) rootView.findViewById(R.id.roles_list);
      if (rolesList == null) {
        break missingId;
      }

      missingId = "tvCancel";
      // SeatDialogBinding uses the same tvCancel id. Each lookup searches only the tree passed to
      // this bind, so the two layouts do not clash.
      TextView tvCancel = (TextView) rootView.findViewById(R.id.tvCancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvConfirm";
      TextView tvConfirm = (TextView) rootView.findViewById(R.id.tvConfirm);
      if (tvConfirm == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a ConstraintLayout, even though all five
      // children were found.
      return new RoleSelectBinding((ConstraintLayout) rootView, buttonView, fakeTitleTv, rolesList,
          tvCancel, tvConfirm);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
