/*
 * Binds a FrameLayout-rooted layout to a RecyclerView and a TextView. inflate creates the tree,
 * attaches it only on request and delegates to bind, which looks up the two ids in order and
 * throws NullPointerException naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltarel.venus.R;

public final class MessageListBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RecyclerView messageRecycler;

  @NonNull
  public final TextView scrollText;

  public MessageListBinding(@NonNull FrameLayout root, @NonNull RecyclerView messageRecycler,
      @NonNull TextView scrollText) {
    this.root = root;
    this.messageRecycler = messageRecycler;
    this.scrollText = scrollText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back; with attachToParent true, parent must
    // be non-null.
    View root = inflater.inflate(2131493365, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its id for the error thrown after the block.
    String missingName;
    missingId: {
      // rvMessage is checked before tvScroll, so when both are absent the message names rvMessage.
      missingName = "rvMessage";
      RecyclerView messageRecycler = rootView.findViewById(R.id.rvMessage);
      if (messageRecycler == null) {
        break missingId;
      }

      missingName = "tvScroll";
      TextView scrollText = rootView.findViewById(R.id.tvScroll);
      if (scrollText == null) {
        break missingId;
      }

      // Runs only after both lookups succeed; the cast throws ClassCastException if the root is
      // not a FrameLayout.
      return new MessageListBinding((FrameLayout) rootView, messageRecycler, scrollText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
