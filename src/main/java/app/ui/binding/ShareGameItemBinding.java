/*
 * Binds the share_game_item layout, a LinearLayout root holding one required title TextView, and
 * exposes both as final fields; inflate creates the tree, and bind checks for the title by id
 * before building the holder.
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

public final class ShareGameItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView shareGameItemTitleText;

  public ShareGameItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView shareGameItemTitleText) {
    this.rootView = rootView;
    this.shareGameItemTitleText = shareGameItemTitleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies LayoutParams here; attaching happens through addView, which throws when
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.share_game_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareGameItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "shareGameItemTitleTxt";
      TextView shareGameItemTitleText = rootView.findViewById(R.id.shareGameItemTitleTxt);
      if (shareGameItemTitleText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ShareGameItemBinding((LinearLayout) rootView, shareGameItemTitleText);
    }
    // This is reached only through the break above, with the message ending in
    // shareGameItemTitleTxt.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
