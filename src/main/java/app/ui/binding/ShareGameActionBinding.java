/*
 * Binds a LinearLayout root holding two LinearLayout children. inflate creates the tree and may
 * attach it to a parent. bind looks up both children by ID and throws if either is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ShareGameActionBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstNightLl;

  @NonNull
  public final LinearLayout otherNightLl;

  public ShareGameActionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout firstNightLl, @NonNull LinearLayout otherNightLl) {
    this.rootView = rootView;
    this.firstNightLl = firstNightLl;
    this.otherNightLl = otherNightLl;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareGameActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareGameActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Attachment is done separately, so bind always receives
    // the inflated root.
    View root = inflater.inflate(2131493244, parent, false);
    // A null parent with attachToParent true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareGameActionBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the name of the first missing one is reported.
    String missingId;
    missingId: {
      // The name reported on failure is the string assigned here, "shareGameActionFirstNightLl",
      // not the field name firstNightLl. The second lookup reports "shareGameActionOtherNightLl"
      // in the same way.
      missingId = "shareGameActionFirstNightLl";
      LinearLayout firstNightLl = rootView.findViewById(2131298011);
      if (firstNightLl == null) {
        break missingId;
      }

      missingId = "shareGameActionOtherNightLl";
      LinearLayout otherNightLl = rootView.findViewById(2131298014);
      if (otherNightLl == null) {
        break missingId;
      }

      // Both children found. The root cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ShareGameActionBinding((LinearLayout) rootView, firstNightLl, otherNightLl);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
