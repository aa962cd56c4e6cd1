/*
 * Wraps the root of view_question_reply_layout, which must be a LinearLayout. The layout's
 * children are not looked up, so this binding gives access only to the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.seltarel.venus.R;

public final class LinearRootBinding {
  @NonNull
  public final LinearLayout rootView;

  public LinearRootBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_question_reply_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearRootBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView". Without this check, the cast below would
    // accept null and produce a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LinearRootBinding((LinearLayout) rootView);
  }
}
