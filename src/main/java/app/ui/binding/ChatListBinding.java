/*
 * Binds the chat_list layout, whose root must be a LinearLayout, to its single RecyclerView;
 * inflate builds the tree and leaves the lookup to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltarel.venus.R;

public final class ChatListBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView chatList;

  public ChatListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView chatList) {
    this.rootView = rootView;
    this.chatList = chatList;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView below, which needs
    // a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatListBinding bind(@NonNull View rootView) {
    // With only one required view there is no label tracking; a missing chat_list throws at once
    // with "chatList" in the message.
    RecyclerView chatList = rootView.findViewById(R.id.chat_list);
    if (chatList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("chatList"));
    }
    return new ChatListBinding((LinearLayout) rootView, chatList);
  }
}
