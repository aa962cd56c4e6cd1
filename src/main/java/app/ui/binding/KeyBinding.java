/*
 * Holds typed, final references to a key screen: a LinearLayout container and an included title
 * bar, both under a ConstraintLayout root. inflate builds the layout and passes the root to bind.
 * bind finds the container and the title bar view by ID, wraps the title bar in a TitleBarHolder
 * and builds the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.titlebar.TitleBarHolder;

public final class KeyBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout keyParent;

  /**
   * Wraps the included view found under the ID name keyTitleIn.
   */
  @NonNull
  public final TitleBarHolder keyTitle;

  public KeyBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout keyParent,
      @NonNull TitleBarHolder keyTitle) {
    this.root = root;
    this.keyParent = keyParent;
    this.keyTitle = keyTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static KeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only provides layout params here; attachToRoot false makes inflate return the
    // root for bind, and attaching happens by hand, needing a non-null parent when requested.
    View root = inflater.inflate(2131492907, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the name of the first missing one is reported.
    String missingId;
    missingId: {
      missingId = "keyParentLl";
      LinearLayout keyParent = rootView.findViewById(2131297311);
      if (keyParent == null) {
        break missingId;
      }

      missingId = "keyTitleIn";
      View keyTitle = rootView.findViewById(2131297312);
      if (keyTitle == null) {
        break missingId;
      }
      // Bound only after the null check, so TitleBarHolder.bind always gets the found view.
      TitleBarHolder binding_keyTitle = TitleBarHolder.bind(keyTitle);

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new KeyBinding((ConstraintLayout) rootView, keyParent, binding_keyTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
