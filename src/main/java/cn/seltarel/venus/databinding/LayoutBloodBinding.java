/*
 * Holds typed references to the views of R.layout.layout_blood, each looked up once by id. inflate
 * creates the layout, attaches it to a parent if asked, and passes the root to bind. bind finds
 * thirty-two views by id in a fixed order and hands them, with the root cast to ConstraintLayout,
 * to the private constructor. A missing id makes bind throw instead of returning a binding, so
 * every public field of a built binding is non-null. The fields are final and are set only in that
 * constructor.
 */
package cn.seltarel.venus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seltarel.common.image.NetImageView;
import cn.seltarel.venus.R;
import cn.seltarel.venus.view.BloodIntroduceView;

import org.libpag.PAGView;

/**
 * Views of R.layout.layout_blood, the blood game room that BloodFragment shows: seat area, room
 * title row, introduce and record panels, speaking state and the message entry.
 */
public final class LayoutBloodBinding {
  /**
   * This is the inflated root that getRoot returns. bind casts the view it was given to
   * ConstraintLayout, so a root of any other class fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final FrameLayout centerView;

  /**
   * This field is typed as plain View, so any view class at this id satisfies bind.
   */
  @NonNull
  public final View chatInputView;

  @NonNull
  public final FrameLayout expandFl;

  /**
   * The view at this id must be a BloodIntroduceView, because bind assigns the findViewById result
   * to that type.
   */
  @NonNull
  public final BloodIntroduceView gameIntroduceView;

  @NonNull
  public final TextView hostPlayTv;

  @NonNull
  public final FrameLayout hostPlayView;

  @NonNull
  public final View introduceTab;

  @NonNull
  public final TextView introduceTitleTv;

  @NonNull
  public final ImageView ivMore;

  /**
   * The view at this id must be a NetImageView, for the same reason.
   */
  @NonNull
  public final NetImageView ivRoomBg;

  @NonNull
  public final TextView messageCountTv;

  @NonNull
  public final ConstraintLayout messageHint;

  @NonNull
  public final LinearLayout mikeRoleFl;

  @NonNull
  public final LinearLayout noSayView;

  @NonNull
  public final TextView onlineTv;

  @NonNull
  public final FrameLayout playerPreparingRole;

  @NonNull
  public final TextView playerPreparingTv;

  @NonNull
  public final ImageView playerView;

  /**
   * This is an EditText, so its text can be read and edited through this field.
   */
  @NonNull
  public final EditText recordEt;

  @NonNull
  public final View recordTab;

  @NonNull
  public final TextView recordTitleTv;

  @NonNull
  public final ImageView roleIv;

  @NonNull
  public final TextView roleTv;

  /**
   * This is libpag's PAGView, and the view at sayingView must be of that class.
   */
  @NonNull
  public final PAGView sayingView;

  @NonNull
  public final FrameLayout seatAreaFl;

  @NonNull
  public final ConstraintLayout shareView;

  @NonNull
  public final TextView tvGameEffect;

  @NonNull
  public final TextView tvRoomId;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final FrameLayout viewSay;

  /**
   * Like chatInputView, introduceTab and recordTab, this field is typed as plain View.
   */
  @NonNull
  public final View viewStatusBar;

  /**
   * The constructor is private, so instances here come only from bind. It does no lookups or null
   * checks of its own and relies on bind having found every view.
   */
  private LayoutBloodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv,
      @NonNull FrameLayout centerView,
      @NonNull View chatInputView,
      @NonNull FrameLayout expandFl,
      @NonNull BloodIntroduceView gameIntroduceView,
      @NonNull TextView hostPlayTv,
      @NonNull FrameLayout hostPlayView,
      @NonNull View introduceTab,
      @NonNull TextView introduceTitleTv,
      @NonNull ImageView ivMore,
      @NonNull NetImageView ivRoomBg,
      @NonNull TextView messageCountTv,
      @NonNull ConstraintLayout messageHint,
      @NonNull LinearLayout mikeRoleFl,
      @NonNull LinearLayout noSayView,
      @NonNull TextView onlineTv,
      @NonNull FrameLayout playerPreparingRole,
      @NonNull TextView playerPreparingTv,
      @NonNull ImageView playerView,
      @NonNull EditText recordEt,
      @NonNull View recordTab,
      @NonNull TextView recordTitleTv,
      @NonNull ImageView roleIv,
      @NonNull TextView roleTv,
      @NonNull PAGView sayingView,
      @NonNull FrameLayout seatAreaFl,
      @NonNull ConstraintLayout shareView,
      @NonNull TextView tvGameEffect,
      @NonNull TextView tvRoomId,
      @NonNull TextView tvRoomName,
      @NonNull FrameLayout viewSay,
      @NonNull View viewStatusBar) {
    // Each argument is stored unchanged, and no field is reassigned afterward.
    this.rootView = rootView;
    this.backIv = backIv;
    this.centerView = centerView;
    this.chatInputView = chatInputView;
    this.expandFl = expandFl;
    this.gameIntroduceView = gameIntroduceView;
    this.hostPlayTv = hostPlayTv;
    this.hostPlayView = hostPlayView;
    this.introduceTab = introduceTab;
    this.introduceTitleTv = introduceTitleTv;
    this.ivMore = ivMore;
    this.ivRoomBg = ivRoomBg;
    this.messageCountTv = messageCountTv;
    this.messageHint = messageHint;
    this.mikeRoleFl = mikeRoleFl;
    this.noSayView = noSayView;
    this.onlineTv = onlineTv;
    this.playerPreparingRole = playerPreparingRole;
    this.playerPreparingTv = playerPreparingTv;
    this.playerView = playerView;
    this.recordEt = recordEt;
    this.recordTab = recordTab;
    this.recordTitleTv = recordTitleTv;
    this.roleIv = roleIv;
    this.roleTv = roleTv;
    this.sayingView = sayingView;
    this.seatAreaFl = seatAreaFl;
    this.shareView = shareView;
    this.tvGameEffect = tvGameEffect;
    this.tvRoomId = tvRoomId;
    this.tvRoomName = tvRoomName;
    this.viewSay = viewSay;
    this.viewStatusBar = viewStatusBar;
  }

  /**
   * This returns the same root view that bind received.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent means the root's layout_ attributes are not resolved against any
   * container.
   */
  @NonNull
  public static LayoutBloodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBloodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false even when attaching is requested. A true
    // flag would make inflate return the parent, while bind must receive the layout's own root.
    View root = inflater.inflate(R.layout.layout_blood, parent, false);
    // When attachToParent is true, parent must be non-null, because the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView may be the layout root or any view whose subtree holds all thirty-two ids, but it
   * must itself be a ConstraintLayout.
   */
  @NonNull
  public static LayoutBloodBinding bind(@NonNull View rootView) {
    // The first id missing from the tree is named in the exception.
    String missingId;
    // Any failed lookup breaks out of this labeled block to the throw below it, while a run with
    // no failure returns from inside the block.
    missingId: {
      // missingId is set before each lookup so that after a break it names the lookup that failed.
      // For example, if backIv and centerView are found but chatInputView is not, the message ends
      // in "chatInputView" and the remaining lookups never run.
      missingId = "backIv";
      ImageView backIv = rootView.findViewById(R.id.backIv);
      if (backIv == null) {
        break missingId;
      }

      missingId = "centerView";
      FrameLayout centerView = rootView.findViewById(R.id.centerView);
      if (centerView == null) {
        break missingId;
      }

      missingId = "chatInputView";
      View chatInputView = rootView.findViewById(R.id.chatInputView);
      if (chatInputView == null) {
        break missingId;
      }

      missingId = "expandFl";
      FrameLayout expandFl = rootView.findViewById(R.id.expandFl);
      if (expandFl == null) {
        break missingId;
      }

      missingId = "gameIntroduceView";
      // If the view at this id has the wrong class, the assignment throws ClassCastException
      // instead of the missing-view exception.
      BloodIntroduceView gameIntroduceView = rootView.findViewById(R.id.gameIntroduceView);
      if (gameIntroduceView == null) {
        break missingId;
      }

      missingId = "hostPlayTv";
      TextView hostPlayTv = rootView.findViewById(R.id.hostPlayTv);
      if (hostPlayTv == null) {
        break missingId;
      }

      missingId = "hostPlayView";
      FrameLayout hostPlayView = rootView.findViewById(R.id.hostPlayView);
      if (hostPlayView == null) {
        break missingId;
      }

      missingId = "introduceTab";
      View introduceTab = rootView.findViewById(R.id.introduceTab);
      if (introduceTab == null) {
        break missingId;
      }

      missingId = "introduceTitleTv";
      TextView introduceTitleTv = rootView.findViewById(R.id.introduceTitleTv);
      if (introduceTitleTv == null) {
        break missingId;
      }

      missingId = "ivMore";
      ImageView ivMore = rootView.findViewById(R.id.ivMore);
      if (ivMore == null) {
        break missingId;
      }

      missingId = "ivRoomBg";
      NetImageView ivRoomBg = rootView.findViewById(R.id.ivRoomBg);
      if (ivRoomBg == null) {
        break missingId;
      }

      missingId = "messageCountTv";
      TextView messageCountTv = rootView.findViewById(R.id.messageCountTv);
      if (messageCountTv == null) {
        break missingId;
      }

      missingId = "messageHint";
      ConstraintLayout messageHint = rootView.findViewById(R.id.messageHint);
      if (messageHint == null) {
        break missingId;
      }

      missingId = "mikeRoleFl";
      LinearLayout mikeRoleFl = rootView.findViewById(R.id.mikeRoleFl);
      if (mikeRoleFl == null) {
        break missingId;
      }

      missingId = "noSayView";
      LinearLayout noSayView = rootView.findViewById(R.id.noSayView);
      if (noSayView == null) {
        break missingId;
      }

      missingId = "onlineTv";
      TextView onlineTv = rootView.findViewById(R.id.onlineTv);
      if (onlineTv == null) {
        break missingId;
      }

      missingId = "playerPreparingRole";
      FrameLayout playerPreparingRole = rootView.findViewById(R.id.playerPreparingRole);
      if (playerPreparingRole == null) {
        break missingId;
      }

      missingId = "playerPreparingTv";
      TextView playerPreparingTv = rootView.findViewById(R.id.playerPreparingTv);
      if (playerPreparingTv == null) {
        break missingId;
      }

      missingId = "playerView";
      ImageView playerView = rootView.findViewById(R.id.playerView);
      if (playerView == null) {
        break missingId;
      }

      missingId = "recordEt";
      EditText recordEt = rootView.findViewById(R.id.recordEt);
      if (recordEt == null) {
        break missingId;
      }

      missingId = "recordTab";
      View recordTab = rootView.findViewById(R.id.recordTab);
      if (recordTab == null) {
        break missingId;
      }

      missingId = "recordTitleTv";
      TextView recordTitleTv = rootView.findViewById(R.id.recordTitleTv);
      if (recordTitleTv == null) {
        break missingId;
      }

      missingId = "roleIv";
      ImageView roleIv = rootView.findViewById(R.id.roleIv);
      if (roleIv == null) {
        break missingId;
      }

      missingId = "roleTv";
      TextView roleTv = rootView.findViewById(R.id.roleTv);
      if (roleTv == null) {
        break missingId;
      }

      missingId = "sayingView";
      // A view of another class at sayingView also fails here with a cast error rather than a
      // null.
      PAGView sayingView = rootView.findViewById(R.id.sayingView);
      if (sayingView == null) {
        break missingId;
      }

      missingId = "seatAreaFl";
      FrameLayout seatAreaFl = rootView.findViewById(R.id.seatAreaFl);
      if (seatAreaFl == null) {
        break missingId;
      }

      missingId = "shareView";
      ConstraintLayout shareView = rootView.findViewById(R.id.shareView);
      if (shareView == null) {
        break missingId;
      }

      missingId = "tvGameEffect";
      TextView tvGameEffect = rootView.findViewById(R.id.tvGameEffect);
      if (tvGameEffect == null) {
        break missingId;
      }

      missingId = "tvRoomId";
      TextView tvRoomId = rootView.findViewById(R.id.tvRoomId);
      if (tvRoomId == null) {
        break missingId;
      }

      missingId = "tvRoomName";
      TextView tvRoomName = rootView.findViewById(R.id.tvRoomName);
      if (tvRoomName == null) {
        break missingId;
      }

      missingId = "viewSay";
      FrameLayout viewSay = rootView.findViewById(R.id.viewSay);
      if (viewSay == null) {
        break missingId;
      }

      missingId = "viewStatusBar";
      // This is the last lookup, and getting past it means all thirty-two views were found.
      View viewStatusBar = rootView.findViewById(R.id.viewStatusBar);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout runs only after every lookup has succeeded.
      return new LayoutBloodBinding((ConstraintLayout) rootView, backIv, centerView, chatInputView,
          expandFl, gameIntroduceView, hostPlayTv, hostPlayView, introduceTab, introduceTitleTv,
          ivMore, ivRoomBg, messageCountTv, messageHint, mikeRoleFl, noSayView, onlineTv,
          playerPreparingRole, playerPreparingTv, playerView, recordEt, recordTab, recordTitleTv,
          roleIv, roleTv, sayingView, seatAreaFl, shareView, tvGameEffect, tvRoomId, tvRoomName,
          viewSay, viewStatusBar);
    }
    // Only a break reaches this line, and the message is the fixed prefix followed by the name
    // that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
