/*
 * Holds the views of the star_add_panel layout: a FrameLayout root, nested containers, a
 * RecyclerView, an add-star button, panel-switching views from an imported panel library, and a
 * ViewStub. inflate builds the tree, bind finds all thirteen children by id and throws
 * NullPointerException naming the first absent id, and the constructor stores them unchanged. The
 * ViewStub is looked up like the others, so bind has to run before that stub is inflated. An
 * inflated ViewStub removes itself from its parent, and a later bind would then fail on
 * viewStubAudioRecord.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltarel.venus.R;

import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.LinearContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;

public final class StarAddPanelBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView addStarButtonText;

  @NonNull
  public final ConstraintLayout addStarContainer;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final FrameLayout centerContainer;

  @NonNull
  public final LinearContentContainer contentContainer;

  /**
   * Typed only as View, so callers must cast it if they need a specific type; it is found by id
   * includeLayout, separately from includeLayoutLl.
   */
  @NonNull
  public final View includeLayout;

  @NonNull
  public final LinearLayout includeLayoutLl;

  /**
   * Looked up by id listContain, which is the name a missing-view message reports for this field.
   */
  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final PanelContainer panelContainer;

  @NonNull
  public final PanelSwitchLayout panelSwitchLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final FrameLayout topContainer;

  /**
   * After the stub is inflated it removes itself from its parent, so this field then refers to a
   * view no longer in the tree.
   */
  @NonNull
  public final ViewStub viewStubAudioRecord;

  public StarAddPanelBinding(@NonNull FrameLayout rootView, @NonNull TextView addStarButtonText,
      @NonNull ConstraintLayout addStarContainer, @NonNull FrameLayout bottomContainer,
      @NonNull FrameLayout centerContainer, @NonNull LinearContentContainer contentContainer,
      @NonNull View includeLayout, @NonNull LinearLayout includeLayoutLl,
      @NonNull FrameLayout listContainer, @NonNull PanelContainer panelContainer,
      @NonNull PanelSwitchLayout panelSwitchLayout, @NonNull RecyclerView rvList,
      @NonNull FrameLayout topContainer, @NonNull ViewStub viewStubAudioRecord) {
    this.rootView = rootView;
    this.addStarButtonText = addStarButtonText;
    this.addStarContainer = addStarContainer;
    this.bottomContainer = bottomContainer;
    this.centerContainer = centerContainer;
    this.contentContainer = contentContainer;
    this.includeLayout = includeLayout;
    this.includeLayoutLl = includeLayoutLl;
    this.listContainer = listContainer;
    this.panelContainer = panelContainer;
    this.panelSwitchLayout = panelSwitchLayout;
    this.rvList = rvList;
    this.topContainer = topContainer;
    this.viewStubAudioRecord = viewStubAudioRecord;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarAddPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not applied as LayoutParams, and the root
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StarAddPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only shapes LayoutParams; the optional addView attaches
    // once and needs a non-null parent.
    View root = inflater.inflate(R.layout.star_add_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarAddPanelBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in alphabetical id order, and each sets missingId first, so the message names
    // the earliest missing id in that order; for example, with both panelContainer and rvList
    // absent it names panelContainer.
    missingId: {
      missingId = "addStarButtonTv";
      TextView addStarButtonText = rootView.findViewById(R.id.addStarButtonTv);
      if (addStarButtonText == null) {
        break missingId;
      }

      missingId = "addStarCl";
      ConstraintLayout addStarContainer = rootView.findViewById(R.id.addStarCl);
      if (addStarContainer == null) {
        break missingId;
      }

      missingId = "bottomContainer";
      FrameLayout bottomContainer = rootView.findViewById(R.id.bottomContainer);
      if (bottomContainer == null) {
        break missingId;
      }

      missingId = "centerContainer";
      FrameLayout centerContainer = rootView.findViewById(R.id.centerContainer);
      if (centerContainer == null) {
        break missingId;
      }

      missingId = "contentContainer";
      LinearContentContainer contentContainer = rootView.findViewById(R.id.contentContainer);
      if (contentContainer == null) {
        break missingId;
      }

      missingId = "includeLayout";
      View includeLayout = rootView.findViewById(R.id.includeLayout);
      if (includeLayout == null) {
        break missingId;
      }

      missingId = "includeLayoutLl";
      LinearLayout includeLayoutLl = rootView.findViewById(R.id.includeLayoutLl);
      if (includeLayoutLl == null) {
        break missingId;
      }

      missingId = "listContain";
      FrameLayout listContainer = rootView.findViewById(R.id.listContain);
      if (listContainer == null) {
        break missingId;
      }

      missingId = "panelContainer";
      PanelContainer panelContainer = rootView.findViewById(R.id.panelContainer);
      if (panelContainer == null) {
        break missingId;
      }

      missingId = "panelSwitchLayout";
      PanelSwitchLayout panelSwitchLayout = rootView.findViewById(R.id.panelSwitchLayout);
      if (panelSwitchLayout == null) {
        break missingId;
      }

      missingId = "rvList";
      RecyclerView rvList = rootView.findViewById(R.id.rvList);
      if (rvList == null) {
        break missingId;
      }

      missingId = "topContainer";
      FrameLayout topContainer = rootView.findViewById(R.id.topContainer);
      if (topContainer == null) {
        break missingId;
      }

      // This check fails if the stub was inflated before bind was called, because the stub is then
      // gone from the tree.
      missingId = "viewStubAudioRecord";
      ViewStub viewStubAudioRecord = rootView.findViewById(R.id.viewStubAudioRecord);
      if (viewStubAudioRecord == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException.
      return new StarAddPanelBinding((FrameLayout) rootView, addStarButtonText, addStarContainer,
          bottomContainer, centerContainer, contentContainer, includeLayout, includeLayoutLl,
          listContainer, panelContainer, panelSwitchLayout, rvList, topContainer,
          viewStubAudioRecord);
    }
    // This is reached only through a break, since a complete set of lookups returns above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
