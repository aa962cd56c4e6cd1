/*
 * Collects the views of the create_identity_groups layout, including a nested title bar, into one
 * holder of final fields. inflate builds the tree and defers to bind. bind finds the nine required
 * children by id, in alphabetical order of those ids, and throws NullPointerException naming the
 * first absent one; the constructor only stores what bind found. The title bar is handled
 * differently from the rest: its included root is found as a plain View and passed to
 * TitleBarHolder.bind, and the titleBar field holds that method's result. bind casts the root to
 * ConstraintLayout, so any other root type fails with ClassCastException.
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

import app.titlebar.TitleBarHolder;
import cn.seltarel.venus.R;

public final class CreateIdentityGroupsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout groupsContainer;

  @NonNull
  public final TextView createHintText;

  @NonNull
  public final ImageView createMoreIcon;

  @NonNull
  public final TextView editStarGroupsText;

  /**
   * Holds the result of TitleBarHolder.bind for the view with id includeTitleBar, not that view
   * itself.
   */
  @NonNull
  public final TitleBarHolder titleBar;

  @NonNull
  public final RecyclerView customGroupsList;

  @NonNull
  public final TextView customGroupsText;

  @NonNull
  public final RecyclerView defaultGroupsList;

  @NonNull
  public final TextView defaultGroupsText;

  public CreateIdentityGroupsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout groupsContainer, @NonNull TextView createHintText,
      @NonNull ImageView createMoreIcon, @NonNull TextView editStarGroupsText,
      @NonNull TitleBarHolder titleBar, @NonNull RecyclerView customGroupsList,
      @NonNull TextView customGroupsText, @NonNull RecyclerView defaultGroupsList,
      @NonNull TextView defaultGroupsText) {
    this.rootView = rootView;
    this.groupsContainer = groupsContainer;
    this.createHintText = createHintText;
    this.createMoreIcon = createMoreIcon;
    this.editStarGroupsText = editStarGroupsText;
    this.titleBar = titleBar;
    this.customGroupsList = customGroupsList;
    this.customGroupsText = customGroupsText;
    this.defaultGroupsList = defaultGroupsList;
    this.defaultGroupsText = defaultGroupsText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateIdentityGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into LayoutParams, and the root
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateIdentityGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflation only borrows parent's LayoutParams;
    // addView then attaches once, and it needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.create_identity_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateIdentityGroupsBinding bind(@NonNull View rootView) {
    String missingId;
    // The label shares the variable's name. A break leaves the block with missingId holding the id
    // just searched and skips the return, so the throw below is reached only when a lookup yields
    // null.
    missingId: {
      missingId = "createIdentityGroupsCl";
      ConstraintLayout groupsContainer = rootView.findViewById(R.id.createIdentityGroupsCl);
      if (groupsContainer == null) {
        break missingId;
      }

      missingId = "createIdentityGroupsHintTv";
      TextView createHintText = rootView.findViewById(R.id.createIdentityGroupsHintTv);
      if (createHintText == null) {
        break missingId;
      }

      missingId = "createIdentityGroupsMoreIv";
      ImageView createMoreIcon = rootView.findViewById(R.id.createIdentityGroupsMoreIv);
      if (createMoreIcon == null) {
        break missingId;
      }

      missingId = "editStarIdentityGroupsTv";
      TextView editStarGroupsText = rootView.findViewById(R.id.editStarIdentityGroupsTv);
      if (editStarGroupsText == null) {
        break missingId;
      }

      // The null check runs before TitleBarHolder.bind, so that method never receives null; a
      // missing include is reported as includeTitleBar.
      missingId = "includeTitleBar";
      View includeTitleBar = rootView.findViewById(R.id.includeTitleBar);
      if (includeTitleBar == null) {
        break missingId;
      }
      TitleBarHolder titleBar = TitleBarHolder.bind(includeTitleBar);

      missingId = "starCustomIdentityGroupsRv";
      RecyclerView customGroupsList = rootView.findViewById(R.id.starCustomIdentityGroupsRv);
      if (customGroupsList == null) {
        break missingId;
      }

      missingId = "starCustomIdentityGroupsTv";
      TextView customGroupsText = rootView.findViewById(R.id.starCustomIdentityGroupsTv);
      if (customGroupsText == null) {
        break missingId;
      }

      missingId = "starDefaultIdentityGroupsRv";
      RecyclerView defaultGroupsList = rootView.findViewById(R.id.starDefaultIdentityGroupsRv);
      if (defaultGroupsList == null) {
        break missingId;
      }

      missingId = "starDefaultIdentityGroupsTv";
      TextView defaultGroupsText = rootView.findViewById(R.id.starDefaultIdentityGroupsTv);
      if (defaultGroupsText == null) {
        break missingId;
      }

      return new CreateIdentityGroupsBinding((ConstraintLayout) rootView, groupsContainer,
          createHintText, createMoreIcon, editStarGroupsText, titleBar, customGroupsList,
          customGroupsText, defaultGroupsList, defaultGroupsText);
    }
    // For example, with starCustomIdentityGroupsTv absent the message reads "Missing required view
    // with ID: starCustomIdentityGroupsTv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
