/*
 * Binds a layout whose root is itself a TextView and exposes that root plus one text view found by
 * id. inflate builds the tree, and bind throws a NullPointerException naming the view if the
 * lookup fails.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class GameDetailTagBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tagName;

  public GameDetailTagBinding(@NonNull TextView rootView, @NonNull TextView tagName) {
    this.rootView = rootView;
    this.tagName = tagName;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493199, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailTagBinding bind(@NonNull View rootView) {
    // A TextView has no children, so this lookup succeeds only when the root itself carries the
    // id. In that case both fields hold the same view.
    TextView tagName = rootView.findViewById(2131297167);
    if (tagName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("itemGameDetailTagNameTxt"));
    }
    return new GameDetailTagBinding((TextView) rootView, tagName);
  }
}
