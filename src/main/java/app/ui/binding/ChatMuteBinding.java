/*
 * Wraps a LinearLayout root and four required children: three LinearLayouts and one TextView. Only
 * bind is offered, so the caller supplies an already inflated view. bind checks the children in
 * declaration order and throws NullPointerException naming the first id that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.seltarel.venus.R;

public final class ChatMuteBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout chatMuteView;

  @NonNull
  public final LinearLayout downMikeView;

  @NonNull
  public final LinearLayout mikeMuteView;

  @NonNull
  public final TextView muteTv;

  public ChatMuteBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chatMuteView,
      @NonNull LinearLayout downMikeView, @NonNull LinearLayout mikeMuteView,
      @NonNull TextView muteTv) {
    this.rootView = rootView;
    this.chatMuteView = chatMuteView;
    this.downMikeView = downMikeView;
    this.mikeMuteView = mikeMuteView;
    this.muteTv = muteTv;
  }

  @NonNull
  public static ChatMuteBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      // Lookups follow the order of the constructor parameters, so when several views are absent
      // the message names the earliest one; for example, chatMuteView is reported before muteTv.
      id = R.id.chatMuteView;
      LinearLayout chatMuteView = rootView.findViewById(id);
      if (chatMuteView == null) {
        missingId = "chatMuteView";
        break missingId;
      }

      id = R.id.downMikeView;
      LinearLayout downMikeView = rootView.findViewById(id);
      if (downMikeView == null) {
        missingId = "downMikeView";
        break missingId;
      }

      id = R.id.mikeMuteView;
      LinearLayout mikeMuteView = rootView.findViewById(id);
      if (mikeMuteView == null) {
        missingId = "mikeMuteView";
        break missingId;
      }

      id = R.id.muteTv;
      TextView muteTv = rootView.findViewById(id);
      if (muteTv == null) {
        missingId = "muteTv";
        break missingId;
      }

      // The passed view becomes the root, so it must itself be a LinearLayout; otherwise the cast
      // throws ClassCastException after all four lookups succeed.
      return new ChatMuteBinding((LinearLayout) rootView, chatMuteView, downMikeView, mikeMuteView,
          muteTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
