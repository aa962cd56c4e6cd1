/*
 * Binds a list layout to a holder with its root, a text view and a RecyclerView. inflate creates
 * the tree and delegates to bind, which checks both ids in order and throws a NullPointerException
 * naming the first one absent.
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

/**
 * Holds the root view of the layout and every child view that has an id.
 */
public final class RecommendListBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final RecyclerView recRv;

  public RecommendListBinding(@NonNull LinearLayout root, @NonNull TextView moreTv,
      @NonNull RecyclerView recRv) {
    this.root = root;
    this.moreTv = moreTv;
    this.recRv = recRv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecommendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens on the next line, when
    // requested.
    View root = inflater.inflate(2131493390, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendListBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is named in the exception.
    String missingId;
    missingId: {
      TextView moreTv = rootView.findViewById(cn.seltarel.chat.R.id.moreTv);
      if (moreTv == null) {
        missingId = "moreTv";
        break missingId;
      }
      // Checked only after moreTv is found. If both are absent, the message names moreTv.
      RecyclerView recRv = rootView.findViewById(cn.seltarel.chat.R.id.recRv);
      if (recRv == null) {
        missingId = "recRv";
        break missingId;
      }
      // The root is cast to LinearLayout, so any other root type throws ClassCastException here.
      return new RecommendListBinding((LinearLayout) rootView, moreTv, recRv);
    }
    // For example, a tree without recRv yields "Missing required view with ID: recRv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
