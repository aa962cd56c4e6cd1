/*
 * Binds a layout with a LinearLayout root holding a text view and a RecyclerView. inflate builds
 * the tree from a fixed layout resource without attaching it, optionally adds it to a parent, then
 * calls bind. bind checks both children by id and returns an instance with final fields, or throws
 * naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public final class MoreListBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final RecyclerView recyclerView;

  public MoreListBinding(@NonNull LinearLayout rootView, @NonNull TextView moreText,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.moreText = moreText;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params cannot be resolved until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the LinearLayout root, which bind casts. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(2131493380, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreListBinding bind(@NonNull View rootView) {
    String missingId;
    // The reported name can differ from the field name: a missing recyclerView is reported as
    // recRv.
    missingId: {
      TextView moreText = rootView.findViewById(2131297519);
      if (moreText == null) {
        missingId = "moreTv";
        break missingId;
      }

      RecyclerView recyclerView = rootView.findViewById(2131297777);
      if (recyclerView == null) {
        missingId = "recRv";
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new MoreListBinding((LinearLayout) rootView, moreText, recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
