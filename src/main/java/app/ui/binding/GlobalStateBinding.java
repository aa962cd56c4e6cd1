/*
 * Binds a layout rooted in a NestedScrollView to eight children: two FrameLayouts, two
 * RecyclerViews, two TextViews, a LinearLayout and a Space. inflate creates the tree, attaches it
 * only when asked, and hands it to bind. bind resolves the ids in a fixed order and throws
 * NullPointerException naming the first absent one. An instance exists only after every lookup
 * succeeded, so all fields are non-null and refer into one tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltarel.venus.R;

public final class GlobalStateBinding {
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final FrameLayout addStateLayout;

  /**
   * Declared second, but it is the last constructor parameter and the last lookup in bind.
   */
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final FrameLayout editPeopleNumLayout;

  /**
   * Nothing here sets an adapter or layout manager on either RecyclerView; bind only finds them.
   */
  @NonNull
  public final RecyclerView peopleConfigRecycler;

  @NonNull
  public final TextView recommendNumberText;

  @NonNull
  public final RecyclerView stateRecycler;

  @NonNull
  public final LinearLayout tableHeaderLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order differs from field order: bottomSpace comes last, so positional calls must
   * follow this signature rather than the field list.
   */
  public GlobalStateBinding(@NonNull NestedScrollView root, @NonNull FrameLayout addStateLayout,
      @NonNull FrameLayout editPeopleNumLayout, @NonNull RecyclerView peopleConfigRecycler,
      @NonNull TextView recommendNumberText, @NonNull RecyclerView stateRecycler,
      @NonNull LinearLayout tableHeaderLayout, @NonNull TextView titleText,
      @NonNull Space bottomSpace) {
    this.root = root;
    this.addStateLayout = addStateLayout;
    this.editPeopleNumLayout = editPeopleNumLayout;
    this.peopleConfigRecycler = peopleConfigRecycler;
    this.recommendNumberText = recommendNumberText;
    this.stateRecycler = stateRecycler;
    this.tableHeaderLayout = tableHeaderLayout;
    this.titleText = titleText;
    this.bottomSpace = bottomSpace;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static GlobalStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, is used by the inflater for the root's layout params. The view is added to
   * it only if attachToParent is true, which then requires parent to be non-null.
   */
  @NonNull
  public static GlobalStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493093, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalStateBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its id for the error thrown after the block.
    String missingName;
    // Error messages carry id names, not field names: a missing roleBottomSpace is reported as
    // roleBottomSpace although the field is bottomSpace.
    missingId: {
      missingName = "globalAddStateFl";
      FrameLayout addStateLayout = rootView.findViewById(R.id.globalAddStateFl);
      if (addStateLayout == null) {
        break missingId;
      }

      missingName = "globalEditPeopleNumTxt";
      // Assigned to a FrameLayout through the generic findViewById, so the view under this id must
      // be a FrameLayout or the assignment throws ClassCastException.
      FrameLayout editPeopleNumLayout = rootView.findViewById(R.id.globalEditPeopleNumTxt);
      if (editPeopleNumLayout == null) {
        break missingId;
      }

      missingName = "globalPeopleConfigRv";
      RecyclerView peopleConfigRecycler = rootView.findViewById(R.id.globalPeopleConfigRv);
      if (peopleConfigRecycler == null) {
        break missingId;
      }

      missingName = "globalRecommendNumberTxt";
      TextView recommendNumberText = rootView.findViewById(R.id.globalRecommendNumberTxt);
      if (recommendNumberText == null) {
        break missingId;
      }

      missingName = "globalStateRv";
      RecyclerView stateRecycler = rootView.findViewById(R.id.globalStateRv);
      if (stateRecycler == null) {
        break missingId;
      }

      missingName = "globalTableHeaderLl";
      LinearLayout tableHeaderLayout = rootView.findViewById(R.id.globalTableHeaderLl);
      if (tableHeaderLayout == null) {
        break missingId;
      }

      missingName = "globalTitleTxt";
      TextView titleText = rootView.findViewById(R.id.globalTitleTxt);
      if (titleText == null) {
        break missingId;
      }

      missingName = "roleBottomSpace";
      Space bottomSpace = rootView.findViewById(R.id.roleBottomSpace);
      if (bottomSpace == null) {
        break missingId;
      }

      // The cast needs the root to be a NestedScrollView. The arguments follow the constructor's
      // order, with bottomSpace last.
      return new GlobalStateBinding((NestedScrollView) rootView, addStateLayout, editPeopleNumLayout,
          peopleConfigRecycler, recommendNumberText, stateRecycler, tableHeaderLayout, titleText,
          bottomSpace);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
