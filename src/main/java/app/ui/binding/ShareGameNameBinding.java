/*
 * Binds a layout whose root is itself a TextView and exposes it together with one TextView found
 * by ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ShareGameNameBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView nameTxt;

  public ShareGameNameBinding(@NonNull TextView rootView, @NonNull TextView nameTxt) {
    this.rootView = rootView;
    this.nameTxt = nameTxt;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareGameNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareGameNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. When attachToParent is true it must be non-null
    // for addView below.
    View root = inflater.inflate(2131493245, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareGameNameBinding bind(@NonNull View rootView) {
    // findViewById checks the view it is called on as well as its children. A TextView has no
    // children, so when bind succeeds, nameTxt is always the same object as rootView.
    String missingId;
    missingId: {
      missingId = "shareGameActionNameTxt";
      TextView nameTxt = rootView.findViewById(2131298013);
      if (nameTxt == null) {
        break missingId;
      }

      // The lookup ran before this cast. A ViewGroup root could therefore yield a descendant there
      // and still fail here with ClassCastException.
      return new ShareGameNameBinding((TextView) rootView, nameTxt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
