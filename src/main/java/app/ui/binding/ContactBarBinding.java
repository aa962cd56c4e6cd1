/*
 * Binds a small layout whose root is a ConstraintLayout holding an ImageView, a FrameLayout and a
 * plain View. inflate builds the tree and may add it to a parent before delegating to bind. bind
 * looks up the three children by ID and fails on the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContactBarBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView contactIv;

  @NonNull
  public final FrameLayout flTitle;

  /**
   * Typed only as View, so bind accepts any view class that carries this ID.
   */
  @NonNull
  public final View viewStatusBar;

  public ContactBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView contactIv,
      @NonNull FrameLayout flTitle, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.contactIv = contactIv;
    this.flTitle = flTitle;
    this.viewStatusBar = viewStatusBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params. Attachment happens in the next
    // step, so bind receives the inflated root rather than the parent.
    View root = inflater.inflate(2131493102, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactBarBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the name of the first missing one is reported.
    String missingId;
    missingId: {
      missingId = "contactIv";
      ImageView contactIv = rootView.findViewById(2131296629);
      if (contactIv == null) {
        break missingId;
      }

      missingId = "flTitle";
      FrameLayout flTitle = rootView.findViewById(2131296913);
      if (flTitle == null) {
        break missingId;
      }

      missingId = "viewStatusBar";
      View viewStatusBar = rootView.findViewById(2131298681);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Even when all three children are found, this cast throws ClassCastException if rootView is
      // not a ConstraintLayout.
      return new ContactBarBinding((ConstraintLayout) rootView, contactIv, flTitle, viewStatusBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
