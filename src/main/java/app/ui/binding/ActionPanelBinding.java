/*
 * Holds typed references to the root and four child views of R.layout.action_panel, so callers
 * reach them without repeated lookups. Both inflate overloads build the view tree and hand it to
 * bind. bind can also be called on a tree inflated elsewhere; it resolves each child by ID and
 * builds the binding. Lookups run in a fixed order, and the first one that finds nothing ends the
 * chain with a NullPointerException naming that view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltarel.venus.R;

public final class ActionPanelBinding {
  /**
   * Root of the tree, returned by getRoot. bind casts whatever view it receives to
   * ConstraintLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView actionHintTxt;

  @NonNull
  public final RecyclerView actionRv;

  @NonNull
  public final TextView actionTxt;

  @NonNull
  public final RecyclerView waitActionRv;

  public ActionPanelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionHintTxt,
      @NonNull RecyclerView actionRv, @NonNull TextView actionTxt,
      @NonNull RecyclerView waitActionRv) {
    this.rootView = rootView;
    this.actionHintTxt = actionHintTxt;
    this.actionRv = actionRv;
    this.actionTxt = actionTxt;
    this.waitActionRv = waitActionRv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment. The root's layout params therefore have no
   * container to be resolved against, and the caller places the view itself.
   */
  @NonNull
  public static ActionPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false. The root still gets layout params
   * built for that parent, but inflate returns the root rather than the parent, so bind always
   * receives the layout's own root. It is added to the parent by hand only when attachToParent is
   * true, which needs a non-null parent.
   */
  @NonNull
  public static ActionPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.action_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.action_hint_txt;
      missingId = "actionHintTxt";
      TextView actionHintTxt = rootView.findViewById(id);
      if (actionHintTxt == null) {
        break missingId;
      }

      id = R.id.action_rv;
      missingId = "actionRv";
      RecyclerView actionRv = rootView.findViewById(id);
      if (actionRv == null) {
        break missingId;
      }

      id = R.id.action_txt;
      missingId = "actionTxt";
      TextView actionTxt = rootView.findViewById(id);
      if (actionTxt == null) {
        break missingId;
      }

      id = R.id.wait_action_rv;
      missingId = "waitActionRv";
      RecyclerView waitActionRv = rootView.findViewById(id);
      if (waitActionRv == null) {
        break missingId;
      }

      return new ActionPanelBinding((ConstraintLayout) rootView, actionHintTxt, actionRv, actionTxt,
          waitActionRv);
    }
    // Reached only through a break, with missingId holding the name from the failed step. Example:
    // if no view carries R.id.action_rv, the message reads "Missing required view with ID:
    // actionRv", and actionTxt and waitActionRv are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
