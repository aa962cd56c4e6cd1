/*
 * Wraps the views of the choose_tag layout so callers reach its close icon, confirm text, title
 * and two RecyclerViews through final fields instead of repeated lookups. Either inflate overload
 * builds the view tree and hands its root to bind. bind finds each child by id and throws on the
 * first one that is absent. When all are present, bind passes them with the root to the
 * constructor. The root must be a ConstraintLayout, since bind casts it.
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

import cn.seltarel.venus.R;

public final class ChooseTagBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final RecyclerView normalList;

  @NonNull
  public final RecyclerView selectedList;

  @NonNull
  public final TextView titleText;

  public ChooseTagBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon,
      @NonNull TextView confirmText, @NonNull RecyclerView normalList,
      @NonNull RecyclerView selectedList, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.confirmText = confirmText;
    this.normalList = normalList;
    this.selectedList = selectedList;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseTagBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes produce no LayoutParams, and the root is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies LayoutParams here; addView then attaches
    // on request and throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.choose_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseTagBinding bind(@NonNull View rootView) {
    String missingId;
    // Each id name is stored before its search, so a break hands the first missing id to the throw
    // below; for example, with chooseTagNorRv absent the message ends in chooseTagNorRv.
    missingId: {
      missingId = "chooseTagClosedIv";
      ImageView closeIcon = rootView.findViewById(R.id.chooseTagClosedIv);
      if (closeIcon == null) {
        break missingId;
      }

      missingId = "chooseTagConfirmTxt";
      TextView confirmText = rootView.findViewById(R.id.chooseTagConfirmTxt);
      if (confirmText == null) {
        break missingId;
      }

      missingId = "chooseTagNorRv";
      RecyclerView normalList = rootView.findViewById(R.id.chooseTagNorRv);
      if (normalList == null) {
        break missingId;
      }

      missingId = "chooseTagSelRv";
      RecyclerView selectedList = rootView.findViewById(R.id.chooseTagSelRv);
      if (selectedList == null) {
        break missingId;
      }

      missingId = "chooseTagTitleTxt";
      TextView titleText = rootView.findViewById(R.id.chooseTagTitleTxt);
      if (titleText == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException.
      return new ChooseTagBinding((ConstraintLayout) rootView, closeIcon, confirmText, normalList,
          selectedList, titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
