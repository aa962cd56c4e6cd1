/*
 * Gives typed access to the view_more_list layout: a LinearLayout root holding a TextView and a
 * RecyclerView. inflate creates the layout and passes its root to bind. bind looks up both
 * children and returns the binding, or throws naming the first one absent.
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

import cn.seltarel.venus.R;

public final class MoreListBinding3 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final RecyclerView recRv;

  public MoreListBinding3(@NonNull LinearLayout rootView, @NonNull TextView moreTv,
      @NonNull RecyclerView recRv) {
    this.rootView = rootView;
    this.moreTv = moreTv;
    this.recRv = recRv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreListBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_more_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreListBinding3 bind(@NonNull View rootView) {
    // Binds each required child in order; the first one missing is reported by name.
    String missingId;
    missingId: {
      missingId = "moreTv";
      // These ids are written in camelCase, so the reported names match the ids exactly.
      TextView moreTv = rootView.findViewById(R.id.moreTv);
      if (moreTv == null) {
        break missingId;
      }

      missingId = "recRv";
      RecyclerView recRv = rootView.findViewById(R.id.recRv);
      if (recRv == null) {
        break missingId;
      }

      // Only reached when both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new MoreListBinding3((LinearLayout) rootView, moreTv, recRv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
