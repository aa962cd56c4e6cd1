/*
 * Binds the share_game_status layout, a LinearLayout root with two TextViews. inflate creates the
 * tree and hands it to bind. bind resolves both texts by fixed integer ids and returns the holder,
 * or throws naming the first one it cannot find.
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

public final class ShareGameStatusBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView shareGameStatusDescTxt;

  @NonNull
  public final TextView shareGameStatusTitleTxt;

  public ShareGameStatusBinding(@NonNull LinearLayout rootView,
      @NonNull TextView shareGameStatusDescTxt, @NonNull TextView shareGameStatusTitleTxt) {
    this.rootView = rootView;
    this.shareGameStatusDescTxt = shareGameStatusDescTxt;
    this.shareGameStatusTitleTxt = shareGameStatusTitleTxt;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareGameStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareGameStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching. A true attachToParent then adds
    // the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.share_game_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareGameStatusBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // The description is looked up first, so if both texts are absent the message ends in
    // shareGameStatusDescTxt.
    missingId: {
      missingId = "shareGameStatusDescTxt";
      TextView shareGameStatusDescTxt = (TextView) rootView.findViewById(2131298027);
      if (shareGameStatusDescTxt == null) {
        break missingId;
      }

      missingId = "shareGameStatusTitleTxt";
      // Like the description lookup, this uses a literal id, which must equal the title text's id
      // in the inflated tree.
      TextView shareGameStatusTitleTxt = (TextView) rootView.findViewById(2131298028);
      if (shareGameStatusTitleTxt == null) {
        break missingId;
      }

      return new ShareGameStatusBinding((LinearLayout) rootView, shareGameStatusDescTxt,
          shareGameStatusTitleTxt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
