/*
 * Holds typed references to a ConstraintLayout-rooted layout made of image views, text views,
 * LinearLayout containers, a nested ConstraintLayout and two ViewStubs. inflate builds the tree
 * from a layout resource and may add it to a parent. bind then resolves all sixteen children by ID
 * in a fixed order and throws, naming the first one not found. The two ViewStubs are stored as
 * stubs, and nothing in this class inflates them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seltarel.common.image.RoundedImageView;

public final class UserProfileBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout only after all sixteen lookups succeed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView attentionIv;

  @NonNull
  public final TextView attentionTv;

  @NonNull
  public final LinearLayout attentionView;

  @NonNull
  public final RoundedImageView avatarIv;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final TextView chatTv;

  @NonNull
  public final TextView downMikeTv;

  @NonNull
  public final TextView gameCountTv;

  @NonNull
  public final TextView hostCountTv;

  @NonNull
  public final TextView nickTv;

  @NonNull
  public final ConstraintLayout profileView;

  @NonNull
  public final TextView reportTv;

  @NonNull
  public final ImageView sexIv;

  @NonNull
  public final TextView signTv;

  /**
   * A ViewStub replaces itself in its parent when inflated. After that, this field no longer
   * refers to a view in the tree, and the inflated content has to be reached through the View
   * returned by ViewStub.inflate().
   */
  @NonNull
  public final ViewStub viewStubManage;

  /**
   * Like viewStubManage, this field holds the stub, not the content that replaces it.
   */
  @NonNull
  public final ViewStub viewStubTagAction;

  /**
   * Many parameters share a type: nine TextViews, two ImageViews, two LinearLayouts and two
   * ViewStubs. A swapped argument compiles but binds the wrong view.
   */
  public UserProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView attentionIv,
      @NonNull TextView attentionTv, @NonNull LinearLayout attentionView,
      @NonNull RoundedImageView avatarIv, @NonNull LinearLayout bottomView,
      @NonNull TextView chatTv, @NonNull TextView downMikeTv, @NonNull TextView gameCountTv,
      @NonNull TextView hostCountTv, @NonNull TextView nickTv,
      @NonNull ConstraintLayout profileView, @NonNull TextView reportTv, @NonNull ImageView sexIv,
      @NonNull TextView signTv, @NonNull ViewStub viewStubManage,
      @NonNull ViewStub viewStubTagAction) {
    this.rootView = rootView;
    this.attentionIv = attentionIv;
    this.attentionTv = attentionTv;
    this.attentionView = attentionView;
    this.avatarIv = avatarIv;
    this.bottomView = bottomView;
    this.chatTv = chatTv;
    this.downMikeTv = downMikeTv;
    this.gameCountTv = gameCountTv;
    this.hostCountTv = hostCountTv;
    this.nickTv = nickTv;
    this.profileView = profileView;
    this.reportTv = reportTv;
    this.sexIv = sexIv;
    this.signTv = signTv;
    this.viewStubManage = viewStubManage;
    this.viewStubTagAction = viewStubTagAction;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false. The parent, if given, only supplies layout params, so the
    // returned root stays the layout's top view.
    View root = inflater.inflate(2131493049, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the name of the first missing one is reported.
    String missingId;
    // Example: if downMikeTv is absent, the first six lookups succeed, missingId ends as
    // "downMikeTv", and the nine later lookups are skipped.
    missingId: {
      missingId = "attentionIv";
      ImageView attentionIv = rootView.findViewById(2131296395);
      if (attentionIv == null) {
        break missingId;
      }

      missingId = "attentionTv";
      TextView attentionTv = rootView.findViewById(2131296398);
      if (attentionTv == null) {
        break missingId;
      }

      missingId = "attentionView";
      LinearLayout attentionView = rootView.findViewById(2131296399);
      if (attentionView == null) {
        break missingId;
      }

      missingId = "avatarIv";
      RoundedImageView avatarIv = rootView.findViewById(2131296411);
      if (avatarIv == null) {
        break missingId;
      }

      missingId = "bottomView";
      LinearLayout bottomView = rootView.findViewById(2131296466);
      if (bottomView == null) {
        break missingId;
      }

      missingId = "chatTv";
      TextView chatTv = rootView.findViewById(2131296523);
      if (chatTv == null) {
        break missingId;
      }

      missingId = "downMikeTv";
      TextView downMikeTv = rootView.findViewById(2131296778);
      if (downMikeTv == null) {
        break missingId;
      }

      missingId = "gameCountTv";
      TextView gameCountTv = rootView.findViewById(2131296954);
      if (gameCountTv == null) {
        break missingId;
      }

      missingId = "hostCountTv";
      TextView hostCountTv = rootView.findViewById(2131297086);
      if (hostCountTv == null) {
        break missingId;
      }

      missingId = "nickTv";
      TextView nickTv = rootView.findViewById(2131297588);
      if (nickTv == null) {
        break missingId;
      }

      missingId = "profileView";
      ConstraintLayout profileView = rootView.findViewById(2131297710);
      if (profileView == null) {
        break missingId;
      }

      missingId = "reportTv";
      TextView reportTv = rootView.findViewById(2131297794);
      if (reportTv == null) {
        break missingId;
      }

      missingId = "sexIv";
      ImageView sexIv = rootView.findViewById(2131297977);
      if (sexIv == null) {
        break missingId;
      }

      missingId = "signTv";
      TextView signTv = rootView.findViewById(2131298061);
      if (signTv == null) {
        break missingId;
      }

      missingId = "viewStubManage";
      // bind finds the stub only while it is still in the tree. After ViewStub.inflate() removes
      // it, this lookup returns null unless another view carries the same ID, and bind then throws
      // for viewStubManage.
      ViewStub viewStubManage = rootView.findViewById(2131298685);
      if (viewStubManage == null) {
        break missingId;
      }

      missingId = "viewStubTagAction";
      ViewStub viewStubTagAction = rootView.findViewById(2131298686);
      if (viewStubTagAction == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new UserProfileBinding((ConstraintLayout) rootView, attentionIv, attentionTv,
          attentionView, avatarIv, bottomView, chatTv, downMikeTv, gameCountTv, hostCountTv, nickTv,
          profileView, reportTv, sexIv, signTv, viewStubManage, viewStubTagAction);
    }
    // The single exit for all sixteen breaks. The thrown NullPointerException carries the name
    // assigned just before the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
