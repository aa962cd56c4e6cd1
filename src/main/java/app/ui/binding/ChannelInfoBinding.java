/*
 * Holds typed references to the views of the channel_info layout, so callers can skip repeated
 * lookups. inflate builds the layout tree and hands its root to bind. bind looks up each required
 * child by id, wraps the included title bar through TitleBarHolder.bind, and passes everything to
 * the constructor. The fields are final and set once, so a binding stays tied to the one tree it
 * was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.titlebar.TitleBarHolder;
import cn.seltarel.venus.R;

public final class ChannelInfoBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView channelNameHint;

  @NonNull
  public final ImageView channelNameMore;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final TextView complaintsHint;

  @NonNull
  public final ImageView complaintsMore;

  @NonNull
  public final TitleBarHolder includeTitleBar;

  @NonNull
  public final ConstraintLayout starInfo;

  @NonNull
  public final TextView starInfoTitle;

  /**
   * The constructor does no lookups or checks of its own; bind is the path that confirms every
   * view is present before calling it.
   */
  public ChannelInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView channelNameHint, @NonNull ImageView channelNameMore,
      @NonNull TextView channelName, @NonNull TextView complaintsHint,
      @NonNull ImageView complaintsMore, @NonNull TitleBarHolder includeTitleBar,
      @NonNull ConstraintLayout starInfo, @NonNull TextView starInfoTitle) {
    this.rootView = rootView;
    this.channelNameHint = channelNameHint;
    this.channelNameMore = channelNameMore;
    this.channelName = channelName;
    this.complaintsHint = complaintsHint;
    this.complaintsMore = complaintsMore;
    this.includeTitleBar = includeTitleBar;
    this.starInfo = starInfo;
    this.starInfoTitle = starInfoTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build layout params for the
    // parent's type without adding the view. The addView below does the attaching, so a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.channel_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its binding name.
    String missingId;
    // Each step records a label before its lookup. A null result breaks out of the block and skips
    // the return, so the throw below names the first absent view. Example: if complaints_more_iv
    // is missing, the four earlier lookups succeed and the message reads "Missing required view
    // with ID: complaintsMoreIv".
    missingId: {
      missingId = "channelNameHintTv";
      TextView channelNameHint = rootView.findViewById(R.id.channel_name_hint_tv);
      if (channelNameHint == null) {
        break missingId;
      }

      missingId = "channelNameMoreIv";
      ImageView channelNameMore = rootView.findViewById(R.id.channel_name_more_iv);
      if (channelNameMore == null) {
        break missingId;
      }

      missingId = "channelNameTv";
      TextView channelName = rootView.findViewById(R.id.channel_name_tv);
      if (channelName == null) {
        break missingId;
      }

      missingId = "complaintsHintTv";
      TextView complaintsHint = rootView.findViewById(R.id.complaints_hint_tv);
      if (complaintsHint == null) {
        break missingId;
      }

      missingId = "complaintsMoreIv";
      ImageView complaintsMore = rootView.findViewById(R.id.complaints_more_iv);
      if (complaintsMore == null) {
        break missingId;
      }

      missingId = "includeTitleBar";
      View includeTitleBar = rootView.findViewById(R.id.include_title_bar);
      if (includeTitleBar == null) {
        break missingId;
      }
      // The title bar is found as a plain View and then wrapped, so the binding stores the holder
      // rather than the included view itself.
      TitleBarHolder binding_includeTitleBar = TitleBarHolder.bind(includeTitleBar);

      missingId = "starInfoCl";
      ConstraintLayout starInfo = rootView.findViewById(R.id.star_info_cl);
      if (starInfo == null) {
        break missingId;
      }

      missingId = "starInfoTitleTv";
      TextView starInfoTitle = rootView.findViewById(R.id.star_info_title_tv);
      if (starInfoTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException even when all children exist.
      return new ChannelInfoBinding((ConstraintLayout) rootView, channelNameHint, channelNameMore,
          channelName, complaintsHint, complaintsMore, binding_includeTitleBar, starInfo,
          starInfoTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
