/*
 * Keeps direct references to the views of one inflated layout so callers reach them without
 * repeated lookups. Each inflate overload builds the view tree from a fixed layout resource and
 * hands its root to bind. bind finds every required child by id, stops at the first absent one,
 * and otherwise packs them into an instance whose final fields never change. The included title
 * bar is not stored as a raw view: it goes through TitleBarHolder.bind, and that result is what
 * the instance holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.titlebar.TitleBarHolder;

public final class AddStarBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView idText;

  @NonNull
  public final ConstraintLayout addStar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TitleBarHolder includeTitleBar;

  public AddStarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView idText,
      @NonNull ConstraintLayout addStar, @NonNull FrameLayout container,
      @NonNull TitleBarHolder includeTitleBar) {
    this.rootView = rootView;
    this.idText = idText;
    this.addStar = addStar;
    this.container = container;
    this.includeTitleBar = includeTitleBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so it returns the layout's own root rather
    // than the parent, which bind needs. A given parent still supplies layout params. A true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(2131492914, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddStarBinding bind(@NonNull View rootView) {
    String missingId;
    // Each failed lookup stores the name to report and breaks to the single throw, so only the
    // first absent view is named. Every break assigns missingId first, which Java's
    // definite-assignment check needs before the throw reads it.
    missingId: {
      TextView idText = rootView.findViewById(2131296355);
      if (idText == null) {
        missingId = "addStarButtonTv";
        break missingId;
      }

      ConstraintLayout addStar = rootView.findViewById(2131296356);
      if (addStar == null) {
        missingId = "addStarCl";
        break missingId;
      }

      FrameLayout container = rootView.findViewById(2131296630);
      if (container == null) {
        missingId = "container";
        break missingId;
      }

      View includeTitleBar = rootView.findViewById(2131297146);
      if (includeTitleBar == null) {
        missingId = "includeTitleBar";
        break missingId;
      }
      // The found view is passed to TitleBarHolder.bind, and that result, not the view, goes into
      // the instance.
      TitleBarHolder binding_includeTitleBar = TitleBarHolder.bind(includeTitleBar);

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new AddStarBinding((ConstraintLayout) rootView, idText, addStar, container,
          binding_includeTitleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
