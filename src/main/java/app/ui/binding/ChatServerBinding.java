/*
 * Gives typed access to the views of the view_chat_server_list layout under a ConstraintLayout
 * root. These include image views, background views, a FrameLayout, a RecyclerView and a
 * RoundedImageView. inflate creates the layout and passes its root to bind. bind resolves ten
 * required children in a fixed order and stops at the first one absent. The constructor only
 * stores references; it does no lookups or checks of its own.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.seltarel.common.image.RoundedImageView;
import cn.seltarel.venus.R;

public final class ChatServerBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutCl;

  @NonNull
  public final ImageView qChatAddServerBgIv;

  @NonNull
  public final View qChatAddServerBgView;

  @NonNull
  public final ImageView qChatAddServerIv;

  /**
   * Typed as FrameLayout, so the view at q_chat_content_fl must be a FrameLayout or a subclass.
   */
  @NonNull
  public final FrameLayout qChatContentFl;

  @NonNull
  public final ImageView qChatMainBgIv;

  @NonNull
  public final View qChatMainBgView;

  /**
   * The field uses the RoundedImageView type rather than ImageView, so callers can use that
   * class's own members without a cast.
   */
  @NonNull
  public final RoundedImageView qChatMainIv;

  @NonNull
  public final RecyclerView qChatServerRv;

  /**
   * Bound from the id named "view", so its field name and its missingId text are both "view".
   */
  @NonNull
  public final View view;

  public ChatServerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutCl, @NonNull ImageView qChatAddServerBgIv,
      @NonNull View qChatAddServerBgView, @NonNull ImageView qChatAddServerIv,
      @NonNull FrameLayout qChatContentFl, @NonNull ImageView qChatMainBgIv,
      @NonNull View qChatMainBgView, @NonNull RoundedImageView qChatMainIv,
      @NonNull RecyclerView qChatServerRv, @NonNull View view) {
    this.rootView = rootView;
    this.layoutCl = layoutCl;
    this.qChatAddServerBgIv = qChatAddServerBgIv;
    this.qChatAddServerBgView = qChatAddServerBgView;
    this.qChatAddServerIv = qChatAddServerIv;
    this.qChatContentFl = qChatContentFl;
    this.qChatMainBgIv = qChatMainBgIv;
    this.qChatMainBgView = qChatMainBgView;
    this.qChatMainIv = qChatMainIv;
    this.qChatServerRv = qChatServerRv;
    this.view = view;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is non-null. With attachToParent true and a null
    // parent, the addView call below throws NullPointerException before bind runs.
    View root = inflater.inflate(R.layout.view_chat_server_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatServerBinding bind(@NonNull View rootView) {
    // Binds each required child in order; the first one missing is reported by name.
    String missingId;
    // Lookup order decides which name is reported. If both layout_cl and q_chat_server_rv are
    // absent, the message names "layoutCl", because the block is left at the first failure.
    missingId: {
      missingId = "layoutCl";
      // findViewById is generic, so assigning its result casts it; a view of another class at this
      // id throws ClassCastException here, not the NullPointerException below.
      ConstraintLayout layoutCl = rootView.findViewById(R.id.layout_cl);
      if (layoutCl == null) {
        break missingId;
      }

      missingId = "qChatAddServerBgIv";
      ImageView qChatAddServerBgIv = rootView.findViewById(R.id.q_chat_add_server_bg_iv);
      if (qChatAddServerBgIv == null) {
        break missingId;
      }

      missingId = "qChatAddServerBgView";
      View qChatAddServerBgView = rootView.findViewById(R.id.q_chat_add_server_bg_view);
      if (qChatAddServerBgView == null) {
        break missingId;
      }

      missingId = "qChatAddServerIv";
      ImageView qChatAddServerIv = rootView.findViewById(R.id.q_chat_add_server_iv);
      if (qChatAddServerIv == null) {
        break missingId;
      }

      missingId = "qChatContentFl";
      FrameLayout qChatContentFl = rootView.findViewById(R.id.q_chat_content_fl);
      if (qChatContentFl == null) {
        break missingId;
      }

      missingId = "qChatMainBgIv";
      ImageView qChatMainBgIv = rootView.findViewById(R.id.q_chat_main_bg_iv);
      if (qChatMainBgIv == null) {
        break missingId;
      }

      missingId = "qChatMainBgView";
      View qChatMainBgView = rootView.findViewById(R.id.q_chat_main_bg_view);
      if (qChatMainBgView == null) {
        break missingId;
      }

      missingId = "qChatMainIv";
      RoundedImageView qChatMainIv = rootView.findViewById(R.id.q_chat_main_iv);
      if (qChatMainIv == null) {
        break missingId;
      }

      missingId = "qChatServerRv";
      RecyclerView qChatServerRv = rootView.findViewById(R.id.q_chat_server_rv);
      if (qChatServerRv == null) {
        break missingId;
      }

      missingId = "view";
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Swapping two views of the same
      // declared type, such as the ImageViews, would still compile but store them under the wrong
      // fields.
      return new ChatServerBinding((ConstraintLayout) rootView, layoutCl, qChatAddServerBgIv,
          qChatAddServerBgView, qChatAddServerIv, qChatContentFl, qChatMainBgIv, qChatMainBgView,
          qChatMainIv, qChatServerRv, view);
    }
    // Thrown as NullPointerException with the child's name appended. For the view id it reads
    // "Missing required view with ID: view".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
