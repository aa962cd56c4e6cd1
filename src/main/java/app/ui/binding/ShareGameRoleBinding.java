/*
 * Binds the share_game_role layout, a LinearLayout root holding two TextViews. inflate creates the
 * tree and passes it to bind. bind finds both texts by fixed integer ids and returns the holder,
 * or throws naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.seltarel.venus.R;

public final class ShareGameRoleBinding {
  /**
   * The root here is a LinearLayout, so bind casts the passed view to that type rather than to
   * ConstraintLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView shareGameRoleDescTxt;

  @NonNull
  public final TextView shareGameRoleNameTxt;

  public ShareGameRoleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView shareGameRoleDescTxt, @NonNull TextView shareGameRoleNameTxt) {
    this.rootView = rootView;
    this.shareGameRoleDescTxt = shareGameRoleDescTxt;
    this.shareGameRoleNameTxt = shareGameRoleNameTxt;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareGameRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareGameRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_game_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareGameRoleBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "shareGameRoleDescTxt";
      // Looked up by a literal integer id rather than an R.id constant. The view in the tree must
      // carry exactly this id, or the lookup returns null.
      TextView shareGameRoleDescTxt = (TextView) rootView.findViewById(2131298025);
      if (shareGameRoleDescTxt == null) {
        break missingId;
      }

      missingId = "shareGameRoleNameTxt";
      TextView shareGameRoleNameTxt = (TextView) rootView.findViewById(2131298026);
      if (shareGameRoleNameTxt == null) {
        break missingId;
      }

      // Both texts have been found at this point, so only the LinearLayout cast of the root can
      // still fail.
      return new ShareGameRoleBinding((LinearLayout) rootView, shareGameRoleDescTxt,
          shareGameRoleNameTxt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
