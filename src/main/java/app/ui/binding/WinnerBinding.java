/*
 * Binds a ConstraintLayout-rooted layout with four images, a nested ConstraintLayout, a
 * RecyclerView and a text view. The inflate overloads create the view tree from a fixed layout
 * resource without attaching it and then pass its root to bind. bind resolves each child by id in
 * a fixed order and throws a NullPointerException naming the first missing one. Otherwise it
 * returns an instance with final fields that callers use to fill the list and text and to handle
 * the close image.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class WinnerBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView lightBeam;

  @NonNull
  public final ConstraintLayout spaceScope;

  @NonNull
  public final ImageView trophyIcon;

  @NonNull
  public final RecyclerView winList;

  @NonNull
  public final TextView winText;

  /**
   * Four of the parameters are ImageView, so the constructor relies on call sites keeping the same
   * order as its parameter list.
   */
  public WinnerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImage,
      @NonNull ImageView closeIcon, @NonNull ImageView lightBeam,
      @NonNull ConstraintLayout spaceScope, @NonNull ImageView trophyIcon,
      @NonNull RecyclerView winList, @NonNull TextView winText) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.closeIcon = closeIcon;
    this.lightBeam = lightBeam;
    this.spaceScope = spaceScope;
    this.trophyIcon = trophyIcon;
    this.winList = winList;
    this.winText = winText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root's layout params unresolved until a container adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false returns the layout root rather than the parent. When attachToParent is true,
    // the parent must be non-null for addView.
    View root = inflater.inflate(2131492980, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WinnerBinding bind(@NonNull View rootView) {
    String missingId;
    // Every failed lookup assigns missingId and breaks, so the throw always has a name. Only the
    // first absent view is reported.
    missingId: {
      ImageView bgImage = rootView.findViewById(2131296437);
      if (bgImage == null) {
        missingId = "bgIv";
        break missingId;
      }

      ImageView closeIcon = rootView.findViewById(2131296580);
      if (closeIcon == null) {
        missingId = "closeIv";
        break missingId;
      }

      ImageView lightBeam = rootView.findViewById(2131297335);
      if (lightBeam == null) {
        missingId = "lightBeam";
        break missingId;
      }

      // ViewGroup.findViewById checks the group itself before its children, so this would return
      // the root if the root carried the same id.
      ConstraintLayout spaceScope = rootView.findViewById(2131298084);
      if (spaceScope == null) {
        missingId = "spaceScope";
        break missingId;
      }

      ImageView trophyIcon = rootView.findViewById(2131298350);
      if (trophyIcon == null) {
        missingId = "trophyIv";
        break missingId;
      }

      RecyclerView winList = rootView.findViewById(2131298723);
      if (winList == null) {
        missingId = "winList";
        break missingId;
      }

      TextView winText = rootView.findViewById(2131298727);
      if (winText == null) {
        missingId = "winTv";
        break missingId;
      }

      // The four ImageView arguments must stay in the constructor's order. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new WinnerBinding((ConstraintLayout) rootView, bgImage, closeIcon, lightBeam,
          spaceScope, trophyIcon, winList, winText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
