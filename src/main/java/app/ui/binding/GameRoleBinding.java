/*
 * Holds typed, final references to a game role screen. It has two RecyclerViews, one for identity
 * tabs and one for roles, plus two add texts, a bottom Space and a NestedScrollView. Both inflate
 * overloads build the layout and pass its root to bind. bind resolves the six children by ID in
 * turn and throws with the name of the first missing one. It then casts the root to
 * ConstraintLayout and calls the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public final class GameRoleBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView identityTabList;

  @NonNull
  public final RecyclerView roleList;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final TextView handAddText;

  @NonNull
  public final TextView officialAddText;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Parameter order must match the call in bind; both lists and both texts share a type, so a swap
   * would compile yet bind the wrong view.
   */
  public GameRoleBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView identityTabList, @NonNull RecyclerView roleList,
      @NonNull Space bottomSpace, @NonNull TextView handAddText,
      @NonNull TextView officialAddText, @NonNull NestedScrollView scrollView) {
    this.root = root;
    this.identityTabList = identityTabList;
    this.roleList = roleList;
    this.bottomSpace = bottomSpace;
    this.handAddText = handAddText;
    this.officialAddText = officialAddText;
    this.scrollView = scrollView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GameRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root its layout params while returning
    // the root itself, which bind needs, instead of the parent.
    View root = inflater.inflate(2131493095, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameRoleBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the name of the first missing one is reported.
    String missingId;
    missingId: {
      // missingId is set before each lookup, so after a break it names the lookup that returned
      // null.
      missingId = "gameIdentityTabRv";
      RecyclerView identityTabList = rootView.findViewById(2131296957);
      if (identityTabList == null) {
        break missingId;
      }

      missingId = "gameRoleListRv";
      RecyclerView roleList = rootView.findViewById(2131296971);
      if (roleList == null) {
        break missingId;
      }

      missingId = "roleBottomSpace";
      Space bottomSpace = rootView.findViewById(2131297813);
      if (bottomSpace == null) {
        break missingId;
      }

      missingId = "roleHandAddTxt";
      TextView handAddText = rootView.findViewById(2131297817);
      if (handAddText == null) {
        break missingId;
      }

      missingId = "roleOfficialAddTxt";
      TextView officialAddText = rootView.findViewById(2131297822);
      if (officialAddText == null) {
        break missingId;
      }

      missingId = "roleScrollView";
      NestedScrollView scrollView = rootView.findViewById(2131297830);
      if (scrollView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other type fails here with
      // ClassCastException.
      return new GameRoleBinding((ConstraintLayout) rootView, identityTabList, roleList,
          bottomSpace, handAddText, officialAddText, scrollView);
    }
    // Names in the message are layout ID names, for example roleHandAddTxt for the field
    // handAddText.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
