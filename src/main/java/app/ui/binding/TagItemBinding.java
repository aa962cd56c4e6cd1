/*
 * Holds references to a tag item whose root is itself a TextView, plus a tagText view that bind
 * finds by ID. inflate builds the item layout and hands the root to bind, which throws if that ID
 * is not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TagItemBinding {
  @NonNull
  public final TextView rootView;

  /**
   * View.findViewById also checks the view it is called on, so if the root TextView carries this
   * ID, tagText and rootView are the same object.
   */
  @NonNull
  public final TextView tagText;

  public TagItemBinding(@NonNull TextView rootView, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.tagText = tagText;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the TextView root, not the parent, as the result; attaching needs a
    // non-null parent.
    View root = inflater.inflate(2131493194, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagItemBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the name of the first missing one is reported.
    String missingId;
    missingId: {
      missingId = "templateTagTxt";
      TextView tagText = rootView.findViewById(2131298231);
      if (tagText == null) {
        break missingId;
      }

      // The cast requires the root to be a TextView; any other type throws ClassCastException.
      return new TagItemBinding((TextView) rootView, tagText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
