/*
 * Binds R.layout.empty_state, a FrameLayout root, to five typed children: two NetImageView fields,
 * a NotScrollView, a ConstraintLayout and a TextView. The inflate overloads produce the tree and
 * bind resolves each child by ID in declaration order. The first ID with no match raises a
 * NullPointerException naming that field, and no binding is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seltarel.common.image.NetImageView;
import cn.seltarel.venus.view.NotScrollView;

import cn.seltarel.venus.R;

public final class EmptyStateBinding {
  /**
   * Layout root, returned by getRoot. bind casts the supplied view to FrameLayout without
   * checking, so the layout must use that type at its top.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NetImageView bgIv;

  /**
   * Declared as NotScrollView; the lookup result is cast to that type by assignment, so the XML
   * element must be compatible with it.
   */
  @NonNull
  public final NotScrollView containerFl;

  @NonNull
  public final ConstraintLayout csContent;

  @NonNull
  public final NetImageView ivIcon;

  @NonNull
  public final TextView tvMessage;

  public EmptyStateBinding(@NonNull FrameLayout rootView, @NonNull NetImageView bgIv,
      @NonNull NotScrollView containerFl, @NonNull ConstraintLayout csContent,
      @NonNull NetImageView ivIcon, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.containerFl = containerFl;
    this.csContent = csContent;
    this.ivIcon = ivIcon;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.bg_iv;
      missingId = "bgIv";
      NetImageView bgIv = rootView.findViewById(id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.container_fl;
      missingId = "containerFl";
      NotScrollView containerFl = rootView.findViewById(id);
      if (containerFl == null) {
        break missingId;
      }

      id = R.id.cs_content;
      missingId = "csContent";
      ConstraintLayout csContent = rootView.findViewById(id);
      if (csContent == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      missingId = "ivIcon";
      NetImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_message;
      missingId = "tvMessage";
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      return new EmptyStateBinding((FrameLayout) rootView, bgIv, containerFl, csContent, ivIcon,
          tvMessage);
    }
    // Example: with bg_iv, container_fl and cs_content present but iv_icon absent, the message
    // ends in "ivIcon" and tv_message is never searched for.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
