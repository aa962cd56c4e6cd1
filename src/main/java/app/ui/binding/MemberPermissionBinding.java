/*
 * Holds typed references to the activity_member_permission layout: an included title bar, four
 * TextViews, a permissions RecyclerView and a nested ConstraintLayout, all under a
 * ConstraintLayout root. The two inflate overloads end in bind, which resolves the seven children
 * in order and only then casts the root and calls the constructor. Binding the same tree again
 * yields a new object over the same child views.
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

import app.titlebar.TitleBarHolder;

import cn.seltarel.venus.R;

public final class MemberPermissionBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Wraps the view found under the resource ID include_title_bar, not the view itself.
   */
  @NonNull
  public final TitleBarHolder includeTitleBar;

  @NonNull
  public final TextView memberModifyHintTv;

  @NonNull
  public final TextView memberModifyTv;

  @NonNull
  public final TextView nameHintTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final RecyclerView permissionsRv;

  /**
   * A ConstraintLayout child found by ID, separate from rootView. Both are ConstraintLayouts, so
   * code must not confuse the two.
   */
  @NonNull
  public final ConstraintLayout starInfoCl;

  public MemberPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarHolder includeTitleBar, @NonNull TextView memberModifyHintTv,
      @NonNull TextView memberModifyTv, @NonNull TextView nameHintTv, @NonNull TextView nameTv,
      @NonNull RecyclerView permissionsRv, @NonNull ConstraintLayout starInfoCl) {
    this.rootView = rootView;
    this.includeTitleBar = includeTitleBar;
    this.memberModifyHintTv = memberModifyHintTv;
    this.memberModifyTv = memberModifyTv;
    this.nameHintTv = nameHintTv;
    this.nameTv = nameTv;
    this.permissionsRv = permissionsRv;
    this.starInfoCl = starInfoCl;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's own root.
    View root = inflater.inflate(R.layout.activity_member_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberPermissionBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "includeTitleBar";
      // The lookup uses include_title_bar, while a failure is reported as includeTitleBar.
      View includeTitleBar = rootView.findViewById(R.id.include_title_bar);
      if (includeTitleBar == null) {
        break missingId;
      }
      // The holder is built before the remaining six lookups; if one of them fails, this holder is
      // dropped as the exception is thrown.
      TitleBarHolder binding_includeTitleBar = TitleBarHolder.bind(includeTitleBar);

      missingId = "memberModifyHintTv";
      TextView memberModifyHintTv = rootView.findViewById(R.id.memberModifyHintTv);
      if (memberModifyHintTv == null) {
        break missingId;
      }

      missingId = "memberModifyTv";
      TextView memberModifyTv = rootView.findViewById(R.id.memberModifyTv);
      if (memberModifyTv == null) {
        break missingId;
      }

      missingId = "nameHintTv";
      TextView nameHintTv = rootView.findViewById(R.id.nameHintTv);
      if (nameHintTv == null) {
        break missingId;
      }

      missingId = "nameTv";
      TextView nameTv = rootView.findViewById(R.id.nameTv);
      if (nameTv == null) {
        break missingId;
      }

      missingId = "permissionsRv";
      RecyclerView permissionsRv = rootView.findViewById(R.id.permissionsRv);
      if (permissionsRv == null) {
        break missingId;
      }

      missingId = "starInfoCl";
      ConstraintLayout starInfoCl = rootView.findViewById(R.id.starInfoCl);
      if (starInfoCl == null) {
        break missingId;
      }

      // Arguments follow field order. The four TextViews share a type, so swapping two would still
      // compile but misassign them.
      return new MemberPermissionBinding((ConstraintLayout) rootView, binding_includeTitleBar,
          memberModifyHintTv, memberModifyTv, nameHintTv, nameTv, permissionsRv, starInfoCl);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
