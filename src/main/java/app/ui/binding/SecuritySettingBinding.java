/*
 * Binds a settings form layout to a holder with two checkboxes, a button, an input field, four
 * text views, two plain views and a title bar that has its own holder. inflate builds the tree,
 * optionally attaches it to the parent, and then calls bind. bind resolves the ids in a fixed
 * order: closeCb, confirmSettingTv, etCode, openCb, titleBar, tvClose, tvCode, tvOpen, tvOpenHint,
 * viewOne, viewTow. The first missing id ends binding with a NullPointerException. The title bar
 * view is handed to TitleBarHolder.bind as soon as it is found, so its binding runs before the
 * later text views are checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.titlebar.TitleBarHolder;

/**
 * Holds the root view of the layout and every child view that has an id; the title bar is
 * bound through its own holder.
 */
public final class SecuritySettingBinding {
  /**
   * The view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CheckBox closeCb;

  @NonNull
  public final Button confirmSettingTv;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final CheckBox openCb;

  /**
   * A holder produced by TitleBarHolder.bind from the view with id titleBar, not the view itself.
   */
  @NonNull
  public final TitleBarHolder titleBar;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvOpenHint;

  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewTow;

  public SecuritySettingBinding(@NonNull ConstraintLayout root, @NonNull CheckBox closeCb,
      @NonNull Button confirmSettingTv, @NonNull EditText etCode, @NonNull CheckBox openCb,
      @NonNull TitleBarHolder titleBar, @NonNull TextView tvClose, @NonNull TextView tvCode,
      @NonNull TextView tvOpen, @NonNull TextView tvOpenHint, @NonNull View viewOne,
      @NonNull View viewTow) {
    this.root = root;
    this.closeCb = closeCb;
    this.confirmSettingTv = confirmSettingTv;
    this.etCode = etCode;
    this.openCb = openCb;
    this.titleBar = titleBar;
    this.tvClose = tvClose;
    this.tvCode = tvCode;
    this.tvOpen = tvOpen;
    this.tvOpenHint = tvOpenHint;
    this.viewOne = viewOne;
    this.viewTow = viewTow;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SecuritySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecuritySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is handled on the next lines.
    View root = inflater.inflate(2131492916, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecuritySettingBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is named in the exception.
    int id;
    String missingId;
    // id holds the constant of the lookup in progress. Each failure sets missingId and breaks to
    // the throw below the block.
    missingId: {
      id = cn.seltarel.chat.R.id.closeCb;
      // Checkbox lookups are typed by their variables. A view of another type under this id throws
      // ClassCastException instead of being reported as missing.
      CheckBox closeCb = rootView.findViewById(id);
      if (closeCb == null) {
        missingId = "closeCb";
        break missingId;
      }

      id = cn.seltarel.chat.R.id.confirmSettingTv;
      Button confirmSettingTv = rootView.findViewById(id);
      if (confirmSettingTv == null) {
        missingId = "confirmSettingTv";
        break missingId;
      }

      id = cn.seltarel.chat.R.id.etCode;
      // etCode must be an EditText. Because EditText is a TextView, swapping it with one of the
      // TextView arguments below compiles in only one direction, but the TextView parameters would
      // still accept it.
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        missingId = "etCode";
        break missingId;
      }

      id = cn.seltarel.chat.R.id.openCb;
      CheckBox openCb = rootView.findViewById(id);
      if (openCb == null) {
        missingId = "openCb";
        break missingId;
      }

      id = cn.seltarel.chat.R.id.titleBar;
      // Looked up as a plain View because only the holder built from it is stored.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        missingId = "titleBar";
        break missingId;
      }
      // Any exception from TitleBarHolder.bind propagates here, before tvClose and the later ids
      // are checked.
      TitleBarHolder titleBar_ = TitleBarHolder.bind(titleBar);

      id = cn.seltarel.chat.R.id.tvClose;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        missingId = "tvClose";
        break missingId;
      }

      id = cn.seltarel.chat.R.id.tvCode;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        missingId = "tvCode";
        break missingId;
      }

      id = cn.seltarel.chat.R.id.tvOpen;
      TextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        missingId = "tvOpen";
        break missingId;
      }

      id = cn.seltarel.chat.R.id.tvOpenHint;
      TextView tvOpenHint = rootView.findViewById(id);
      if (tvOpenHint == null) {
        missingId = "tvOpenHint";
        break missingId;
      }

      id = cn.seltarel.chat.R.id.viewOne;
      // Typed as View, so only an absent view can fail this check, never a type mismatch.
      View viewOne = rootView.findViewById(id);
      if (viewOne == null) {
        missingId = "viewOne";
        break missingId;
      }

      id = cn.seltarel.chat.R.id.viewTow;
      View viewTow = rootView.findViewById(id);
      if (viewTow == null) {
        missingId = "viewTow";
        break missingId;
      }

      // The root is cast to ConstraintLayout after every lookup succeeds, so a root of another
      // type throws ClassCastException here.
      return new SecuritySettingBinding((ConstraintLayout) rootView, closeCb, confirmSettingTv,
          etCode, openCb, titleBar_, tvClose, tvCode, tvOpen, tvOpenHint, viewOne, viewTow);
    }
    // For example, a tree without viewTow yields "Missing required view with ID: viewTow".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
