/*
 * Binds the q_chat_main layout under a ConstraintLayout root. The children are an inner
 * ConstraintLayout, a FrameLayout, an ImageView, a plain View and a RoundedImageView. inflate
 * builds the tree and hands it to bind, which resolves the five children in order and returns the
 * holder. If a child is missing, bind throws with the name of the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seltarel.common.image.RoundedImageView;

import cn.seltarel.venus.R;

public final class QChatMainBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutCl;

  @NonNull
  public final FrameLayout qChatContentFl;

  @NonNull
  public final ImageView qChatMainBgIv;

  /**
   * Typed as a plain View; bind does not cast it, so any view type carrying this id is accepted.
   */
  @NonNull
  public final View qChatMainBgView;

  @NonNull
  public final RoundedImageView qChatMainIv;

  /**
   * No checks are done here, so any caller other than bind must pass non-null views that match the
   * layout.
   */
  public QChatMainBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutCl,
      @NonNull FrameLayout qChatContentFl, @NonNull ImageView qChatMainBgIv,
      @NonNull View qChatMainBgView, @NonNull RoundedImageView qChatMainIv) {
    this.rootView = rootView;
    this.layoutCl = layoutCl;
    this.qChatContentFl = qChatContentFl;
    this.qChatMainBgIv = qChatMainBgIv;
    this.qChatMainBgView = qChatMainBgView;
    this.qChatMainIv = qChatMainIv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QChatMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QChatMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. Attaching is done separately by addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.q_chat_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QChatMainBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // If qChatMainBgIv is found but q_chat_main_bg_view is not, missingId holds qChatMainBgView
    // when the break lands. The message therefore names the field, not the layout id.
    missingId: {
      missingId = "layoutCl";
      ConstraintLayout layoutCl = (ConstraintLayout) rootView.findViewById(R.id.layout_cl);
      if (layoutCl == null) {
        break missingId;
      }

      missingId = "qChatContentFl";
      FrameLayout qChatContentFl = (FrameLayout) rootView.findViewById(R.id.q_chat_content_fl);
      if (qChatContentFl == null) {
        break missingId;
      }

      missingId = "qChatMainBgIv";
      ImageView qChatMainBgIv = (ImageView) rootView.findViewById(R.id.q_chat_main_bg_iv);
      if (qChatMainBgIv == null) {
        break missingId;
      }

      missingId = "qChatMainBgView";
      View qChatMainBgView = rootView.findViewById(R.id.q_chat_main_bg_view);
      if (qChatMainBgView == null) {
        break missingId;
      }

      missingId = "qChatMainIv";
      // If the view with this id is a plain ImageView rather than a RoundedImageView, the cast
      // throws ClassCastException.
      RoundedImageView qChatMainIv = (RoundedImageView) rootView.findViewById(R.id.q_chat_main_iv);
      if (qChatMainIv == null) {
        break missingId;
      }

      return new QChatMainBinding((ConstraintLayout) rootView, layoutCl, qChatContentFl,
          qChatMainBgIv, qChatMainBgView, qChatMainIv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
