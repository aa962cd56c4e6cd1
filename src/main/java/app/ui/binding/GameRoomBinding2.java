/*
 * Bundles typed references to forty-five required children of one inflated layout whose root is a
 * ConstraintLayout, from plain containers and text views to a ViewStub, a ConstraintLayout
 * Barrier, an EditText and a PAGView. inflate builds the tree from a numeric layout resource,
 * optionally attaches it to a parent, and passes the root to bind. bind resolves every child by id
 * in one fixed sequence, stops at the first absent one and throws with its field name, and
 * otherwise constructs the holder in a single call. The object is immutable afterwards; its fields
 * keep pointing at the views found at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seltarel.common.image.NetImageView;
import cn.seltarel.common.view.LoadingView;
import cn.seltarel.venus.R;
import cn.seltarel.venus.view.BloodIntroduceView;

import org.libpag.PAGView;

public final class GameRoomBinding2 {
   /**
    * The rootView passed to bind after a cast to ConstraintLayout; a root of any other class makes
    * bind throw ClassCastException.
    */
   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final ImageView backIv;

   /**
    * A ConstraintLayout Barrier, a helper whose position follows the views it references; it is
    * still a View found by id, so bind treats it as required like any visible child.
    */
   @NonNull
   public final Barrier barrier;

   @NonNull
   public final FrameLayout boardFl;

   @NonNull
   public final FrameLayout centerView;

   @NonNull
   public final ConstraintLayout clBottom;

   @NonNull
   public final ConstraintLayout clTop;

   /**
    * Looked up by id separately from root; because findViewById checks rootView itself first, this
    * field and root are the same object if the root carries R.id.csRoot.
    */
   @NonNull
   public final ConstraintLayout csRoot;

   @NonNull
   public final FrameLayout expandFl;

   @NonNull
   public final BloodIntroduceView gameIntroduceView;

   @NonNull
   public final TextView hostPlayTv;

   @NonNull
   public final FrameLayout hostPlayView;

   @NonNull
   public final ImageView iconMessageIv;

   @NonNull
   public final LinearLayout idView;

   @NonNull
   public final FrameLayout introduceFl;

   @NonNull
   public final TextView introduceTitleTv;

   @NonNull
   public final ImageView ivBottomMic;

   @NonNull
   public final ImageView ivMore;

   @NonNull
   public final NetImageView ivRoomBg;

   /**
    * Typed as plain View, so any widget class under R.id.lineView satisfies bind; the same holds
    * for viewStatusBar.
    */
   @NonNull
   public final View lineView;

   @NonNull
   public final LoadingView loadingView;

   @NonNull
   public final LinearLayout messageAreaLl;

   @NonNull
   public final TextView messageCountTv;

   @NonNull
   public final ConstraintLayout messageHint;

   @NonNull
   public final LinearLayout mikeRoleFl;

   @NonNull
   public final LinearLayout moreFunView;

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

   @NonNull
   public final EditText recordEt;

   @NonNull
   public final TextView recordTitleTv;

   @NonNull
   public final ImageView roleIv;

   @NonNull
   public final TextView roleTv;

   /**
    * A PAGView from the libpag library; the layout must declare this class or a subclass of it at
    * this id, or the typed lookup in bind fails with ClassCastException.
    */
   @NonNull
   public final PAGView sayingView;

   @NonNull
   public final FrameLayout seatAreaFl;

   @NonNull
   public final ImageView shareIv;

   @NonNull
   public final ConstraintLayout shareView;

   @NonNull
   public final TextView tvBottomMessage;

   @NonNull
   public final TextView tvGameEffect;

   @NonNull
   public final TextView tvRoomId;

   @NonNull
   public final TextView tvRoomName;

   @NonNull
   public final FrameLayout viewSay;

   @NonNull
   public final View viewStatusBar;

   /**
    * Keeps the ViewStub object itself: once ViewStub.inflate() runs, the stub is removed from its
    * parent and replaced, but this final field still refers to the detached stub, not to the view
    * that took its place.
    */
   @NonNull
   public final ViewStub viewStubLivingEnd;

   public GameRoomBinding2(@NonNull ConstraintLayout root,
      @NonNull ImageView backIv,
      @NonNull Barrier barrier,
      @NonNull FrameLayout boardFl,
      @NonNull FrameLayout centerView,
      @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clTop,
      @NonNull ConstraintLayout csRoot,
      @NonNull FrameLayout expandFl,
      @NonNull BloodIntroduceView gameIntroduceView,
      @NonNull TextView hostPlayTv,
      @NonNull FrameLayout hostPlayView,
      @NonNull ImageView iconMessageIv,
      @NonNull LinearLayout idView,
      @NonNull FrameLayout introduceFl,
      @NonNull TextView introduceTitleTv,
      @NonNull ImageView ivBottomMic,
      @NonNull ImageView ivMore,
      @NonNull NetImageView ivRoomBg,
      @NonNull View lineView,
      @NonNull LoadingView loadingView,
      @NonNull LinearLayout messageAreaLl,
      @NonNull TextView messageCountTv,
      @NonNull ConstraintLayout messageHint,
      @NonNull LinearLayout mikeRoleFl,
      @NonNull LinearLayout moreFunView,
      @NonNull LinearLayout noSayView,
      @NonNull TextView onlineTv,
      @NonNull FrameLayout playerPreparingRole,
      @NonNull TextView playerPreparingTv,
      @NonNull ImageView playerView,
      @NonNull EditText recordEt,
      @NonNull TextView recordTitleTv,
      @NonNull ImageView roleIv,
      @NonNull TextView roleTv,
      @NonNull PAGView sayingView,
      @NonNull FrameLayout seatAreaFl,
      @NonNull ImageView shareIv,
      @NonNull ConstraintLayout shareView,
      @NonNull TextView tvBottomMessage,
      @NonNull TextView tvGameEffect,
      @NonNull TextView tvRoomId,
      @NonNull TextView tvRoomName,
      @NonNull FrameLayout viewSay,
      @NonNull View viewStatusBar,
      @NonNull ViewStub viewStubLivingEnd) {
    this.root = root;
    this.backIv = backIv;
    this.barrier = barrier;
    this.boardFl = boardFl;
    this.centerView = centerView;
    this.clBottom = clBottom;
    this.clTop = clTop;
    this.csRoot = csRoot;
    this.expandFl = expandFl;
    this.gameIntroduceView = gameIntroduceView;
    this.hostPlayTv = hostPlayTv;
    this.hostPlayView = hostPlayView;
    this.iconMessageIv = iconMessageIv;
    this.idView = idView;
    this.introduceFl = introduceFl;
    this.introduceTitleTv = introduceTitleTv;
    this.ivBottomMic = ivBottomMic;
    this.ivMore = ivMore;
    this.ivRoomBg = ivRoomBg;
    this.lineView = lineView;
    this.loadingView = loadingView;
    this.messageAreaLl = messageAreaLl;
    this.messageCountTv = messageCountTv;
    this.messageHint = messageHint;
    this.mikeRoleFl = mikeRoleFl;
    this.moreFunView = moreFunView;
    this.noSayView = noSayView;
    this.onlineTv = onlineTv;
    this.playerPreparingRole = playerPreparingRole;
    this.playerPreparingTv = playerPreparingTv;
    this.playerView = playerView;
    this.recordEt = recordEt;
    this.recordTitleTv = recordTitleTv;
    this.roleIv = roleIv;
    this.roleTv = roleTv;
    this.sayingView = sayingView;
    this.seatAreaFl = seatAreaFl;
    this.shareIv = shareIv;
    this.shareView = shareView;
    this.tvBottomMessage = tvBottomMessage;
    this.tvGameEffect = tvGameEffect;
    this.tvRoomId = tvRoomId;
    this.tvRoomName = tvRoomName;
    this.viewSay = viewSay;
    this.viewStatusBar = viewStatusBar;
    this.viewStubLivingEnd = viewStubLivingEnd;
  }

  /**
   * Returns the stored root field, the exact object bind received, without another lookup.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GameRoomBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, so its layout_ XML
    // attributes take effect only once some parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameRoomBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root instead of the parent
    // while still using a non-null parent for layout params; attaching happens explicitly
    // afterwards, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(2131493298, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each of the forty-five lookups walks the tree under rootView, so the resulting object is meant
   * to be built once and kept rather than rebuilt for every access.
   */
  @NonNull
  public static GameRoomBinding2 bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by name.
    String missingId;
    missingId: {
      // The sequence here fixes which name is reported: with both backIv and viewStubLivingEnd
      // absent, the message is "Missing required view with ID: backIv".
      missingId = "backIv";
      // findViewById's generic result is cast to ImageView on assignment, so a view with this id
      // of another class throws ClassCastException rather than reaching the missing-id break.
      ImageView backIv = rootView.findViewById(R.id.backIv);
      if (backIv == null) {
        break missingId;
      }

      missingId = "barrier";
      // Barrier extends View through ConstraintLayout's helper classes, so it is found by id like
      // any other child.
      Barrier barrier = rootView.findViewById(R.id.barrier);
      if (barrier == null) {
        break missingId;
      }

      missingId = "boardFl";
      FrameLayout boardFl = rootView.findViewById(R.id.boardFl);
      if (boardFl == null) {
        break missingId;
      }

      missingId = "centerView";
      FrameLayout centerView = rootView.findViewById(R.id.centerView);
      if (centerView == null) {
        break missingId;
      }

      missingId = "clBottom";
      // Children nested inside other containers are found anywhere in the tree; if an id appears
      // twice, findViewById returns the first match of its traversal and that is the view kept.
      ConstraintLayout clBottom = rootView.findViewById(R.id.clBottom);
      if (clBottom == null) {
        break missingId;
      }

      missingId = "clTop";
      ConstraintLayout clTop = rootView.findViewById(R.id.clTop);
      if (clTop == null) {
        break missingId;
      }

      missingId = "csRoot";
      // findViewById examines rootView before its descendants, so a root carrying R.id.csRoot
      // satisfies this lookup with the root itself.
      ConstraintLayout csRoot = rootView.findViewById(R.id.csRoot);
      if (csRoot == null) {
        break missingId;
      }

      missingId = "expandFl";
      FrameLayout expandFl = rootView.findViewById(R.id.expandFl);
      if (expandFl == null) {
        break missingId;
      }

      missingId = "gameIntroduceView";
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

      missingId = "iconMessageIv";
      ImageView iconMessageIv = rootView.findViewById(R.id.iconMessageIv);
      if (iconMessageIv == null) {
        break missingId;
      }

      missingId = "idView";
      LinearLayout idView = rootView.findViewById(R.id.idView);
      if (idView == null) {
        break missingId;
      }

      missingId = "introduceFl";
      FrameLayout introduceFl = rootView.findViewById(R.id.introduceFl);
      if (introduceFl == null) {
        break missingId;
      }

      missingId = "introduceTitleTv";
      TextView introduceTitleTv = rootView.findViewById(R.id.introduceTitleTv);
      if (introduceTitleTv == null) {
        break missingId;
      }

      missingId = "ivBottomMic";
      ImageView ivBottomMic = rootView.findViewById(R.id.ivBottomMic);
      if (ivBottomMic == null) {
        break missingId;
      }

      missingId = "ivMore";
      ImageView ivMore = rootView.findViewById(R.id.ivMore);
      if (ivMore == null) {
        break missingId;
      }

      missingId = "ivRoomBg";
      // Requires the view at R.id.ivRoomBg to be a NetImageView or a subclass of it; a plain
      // ImageView there fails the cast instead of being reported as missing.
      NetImageView ivRoomBg = rootView.findViewById(R.id.ivRoomBg);
      if (ivRoomBg == null) {
        break missingId;
      }

      missingId = "lineView";
      View lineView = rootView.findViewById(R.id.lineView);
      if (lineView == null) {
        break missingId;
      }

      missingId = "loadingView";
      LoadingView loadingView = rootView.findViewById(R.id.loadingView);
      if (loadingView == null) {
        break missingId;
      }

      missingId = "messageAreaLl";
      LinearLayout messageAreaLl = rootView.findViewById(R.id.messageAreaLl);
      if (messageAreaLl == null) {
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

      missingId = "moreFunView";
      LinearLayout moreFunView = rootView.findViewById(R.id.moreFunView);
      if (moreFunView == null) {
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
      // The layout must place an EditText or a subclass at R.id.recordEt; a plain TextView there
      // would fail the cast, since EditText extends TextView and not the other way round.
      EditText recordEt = rootView.findViewById(R.id.recordEt);
      if (recordEt == null) {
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
      // Resolving this lookup needs the PAGView class from libpag to load; the lookup itself
      // follows the same found-or-break rule as the others.
      PAGView sayingView = rootView.findViewById(R.id.sayingView);
      if (sayingView == null) {
        break missingId;
      }

      missingId = "seatAreaFl";
      FrameLayout seatAreaFl = rootView.findViewById(R.id.seatAreaFl);
      if (seatAreaFl == null) {
        break missingId;
      }

      missingId = "shareIv";
      ImageView shareIv = rootView.findViewById(R.id.shareIv);
      if (shareIv == null) {
        break missingId;
      }

      missingId = "shareView";
      ConstraintLayout shareView = rootView.findViewById(R.id.shareView);
      if (shareView == null) {
        break missingId;
      }

      missingId = "tvBottomMessage";
      TextView tvBottomMessage = rootView.findViewById(R.id.tvBottomMessage);
      if (tvBottomMessage == null) {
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
      View viewStatusBar = rootView.findViewById(R.id.viewStatusBar);
      if (viewStatusBar == null) {
        break missingId;
      }

      missingId = "viewStubLivingEnd";
      // bind must run before the stub is inflated: after ViewStub.inflate() the stub no longer
      // sits in the tree, so a later bind on the same root finds nothing here and throws naming
      // viewStubLivingEnd, unless the replacement view carries this id.
      ViewStub viewStubLivingEnd = rootView.findViewById(R.id.viewStubLivingEnd);
      if (viewStubLivingEnd == null) {
        break missingId;
      }

      // Reached only if all forty-five lookups succeeded; returning leaves the labeled block, so
      // the throw after it runs only following a break.
      return new GameRoomBinding2((ConstraintLayout) rootView, backIv, barrier, boardFl, centerView,
          clBottom, clTop, csRoot, expandFl, gameIntroduceView, hostPlayTv, hostPlayView,
          iconMessageIv, idView, introduceFl, introduceTitleTv, ivBottomMic, ivMore, ivRoomBg,
          lineView, loadingView, messageAreaLl, messageCountTv, messageHint, mikeRoleFl,
          moreFunView, noSayView, onlineTv, playerPreparingRole, playerPreparingTv, playerView,
          recordEt, recordTitleTv, roleIv, roleTv, sayingView, seatAreaFl, shareIv, shareView,
          tvBottomMessage, tvGameEffect, tvRoomId, tvRoomName, viewSay, viewStatusBar,
          viewStubLivingEnd);
    }
    // missingId holds the name assigned just before the failed lookup, and the exception replaces
    // any partial binding, so callers either get every reference or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
