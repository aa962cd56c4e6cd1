/*
 * Binds a layout whose root is a NestedScrollView holding one LinearLayoutCompat. inflate builds
 * the tree and may attach it to a parent, then bind finds that child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

public final class OverlayScrollBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayoutCompat overViewGroup;

  public OverlayScrollBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayoutCompat overViewGroup) {
    this.rootView = rootView;
    this.overViewGroup = overViewGroup;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. Attachment, if requested, is done separately on
    // the next line.
    View root = inflater.inflate(2131493393, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayScrollBinding bind(@NonNull View rootView) {
    // Uses the labeled-block pattern even with a single child. A null lookup breaks to the throw
    // with missingId set to "overViewGroup".
    String missingId;
    missingId: {
      missingId = "overViewGroup";
      LinearLayoutCompat overViewGroup = rootView.findViewById(2131297627);
      if (overViewGroup == null) {
        break missingId;
      }

      // NestedScrollView is cast only after overViewGroup is found. A root of another class throws
      // ClassCastException.
      return new OverlayScrollBinding((NestedScrollView) rootView, overViewGroup);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
