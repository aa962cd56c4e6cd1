/*
 * Wraps a layout whose root view is itself a TextView, together with a second TextView looked up
 * inside it. inflate builds the tree, optionally attaches it, and passes it to bind, which checks
 * the single required id and throws NullPointerException naming it when absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.seltarel.venus.R;

public final class GameConfigHeaderBinding {
  @NonNull
  public final TextView root;

  @NonNull
  public final TextView headerText;

  public GameConfigHeaderBinding(@NonNull TextView root, @NonNull TextView headerText) {
    this.root = root;
    this.headerText = headerText;
  }

  @NonNull
  public static GameConfigHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameConfigHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493190, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameConfigHeaderBinding bind(@NonNull View rootView) {
    // findViewById also tests rootView itself, so headerText may be the same object as root if the
    // root carries this id.
    TextView headerText = rootView.findViewById(R.id.gameConfigTableHeaderTxt);
    if (headerText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("gameConfigTableHeaderTxt"));
    }

    return new GameConfigHeaderBinding((TextView) rootView, headerText);
  }
}
