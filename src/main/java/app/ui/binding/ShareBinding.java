/*
 * Gives typed access to the layout_detail_share views: the ConstraintLayout root and twenty
 * descendants found by id. Both inflate overloads inflate that layout and hand its root to bind.
 * bind looks each child up in a fixed order and stops at the first one missing. When all twenty
 * are found, bind passes them with the cast root to the constructor, which stores them in final
 * fields. Callers then reach every view through the returned object, and getRoot gives them the
 * top view to show or attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import cn.seltarel.common.image.RoundedImageView;

import com.google.android.flexbox.FlexboxLayout;

import app.R;

public final class ShareBinding {
  /**
   * The layout's top view, returned by getRoot. bottomFl and operatorLl are also
   * ConstraintLayouts, but they are children that bind finds by id.
   */
  public final ConstraintLayout root;

  public final ConstraintLayout bottomFl;

  public final TextView cancelTxt;

  public final Space centerBottomSpace;

  public final LinearLayout gameActionInfoLl;

  public final TextView gameAuthorTxt;

  public final ImageView gameCoverBgIv;

  /**
   * findViewById's result is cast to the declared type on assignment, so the view at
   * share_game_cover_iv, like the one at share_q_r_code_iv, must be a RoundedImageView. A view of
   * another type there raises ClassCastException instead of the missing-view exception.
   */
  public final RoundedImageView gameCoverIv;

  public final LinearLayout gameDetailContentLl;

  public final LinearLayout gameInfoLl;

  public final Space gameLeftSpace;

  public final TextView gameNameTxt;

  public final NestedScrollView gameParentNsv;

  public final Space gameRightSpace;

  public final FlexboxLayout operatorFbl;

  public final ConstraintLayout operatorLl;

  public final TextView operatorTitleTxt;

  public final RoundedImageView qrCodeIv;

  public final LinearLayout saveLocalLl;

  public final LinearLayout weChatCircleLl;

  public final LinearLayout weChatFriendLl;

  /**
   * Takes the root and then the twenty children in the order bind passes them. Six parameters are
   * LinearLayouts and three are Spaces, so two same-typed arguments could swap without a compile
   * error; keep this order in step with bind's call.
   */
  public ShareBinding(ConstraintLayout root, ConstraintLayout bottomFl,
      TextView cancelTxt, Space centerBottomSpace,
      LinearLayout gameActionInfoLl, TextView gameAuthorTxt,
      ImageView gameCoverBgIv, RoundedImageView gameCoverIv,
      LinearLayout gameDetailContentLl, LinearLayout gameInfoLl,
      Space gameLeftSpace, TextView gameNameTxt,
      NestedScrollView gameParentNsv, Space gameRightSpace,
      FlexboxLayout operatorFbl, ConstraintLayout operatorLl,
      TextView operatorTitleTxt, RoundedImageView qrCodeIv,
      LinearLayout saveLocalLl, LinearLayout weChatCircleLl,
      LinearLayout weChatFriendLl) {
    this.root = root;
    this.bottomFl = bottomFl;
    this.cancelTxt = cancelTxt;
    this.centerBottomSpace = centerBottomSpace;
    this.gameActionInfoLl = gameActionInfoLl;
    this.gameAuthorTxt = gameAuthorTxt;
    this.gameCoverBgIv = gameCoverBgIv;
    this.gameCoverIv = gameCoverIv;
    this.gameDetailContentLl = gameDetailContentLl;
    this.gameInfoLl = gameInfoLl;
    this.gameLeftSpace = gameLeftSpace;
    this.gameNameTxt = gameNameTxt;
    this.gameParentNsv = gameParentNsv;
    this.gameRightSpace = gameRightSpace;
    this.operatorFbl = operatorFbl;
    this.operatorLl = operatorLl;
    this.operatorTitleTxt = operatorTitleTxt;
    this.qrCodeIv = qrCodeIv;
    this.saveLocalLl = saveLocalLl;
    this.weChatCircleLl = weChatCircleLl;
    this.weChatFriendLl = weChatFriendLl;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static ShareBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  public static ShareBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false makes the inflater return the inflated root instead of attaching it. A given parent
    // still supplies the layout parameters.
    View root = inflater.inflate(R.layout.layout_detail_share, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShareBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    String missingId;
    // A failed lookup breaks out of this block straight to the throw, with missingId naming that
    // view. For example, if share_game_name_txt is absent, the message ends in shareGameNameTxt
    // and the nine lookups after it are skipped.
    missingId: {
      // The reported name is camelCase, not the resource spelling: a missing share_bottom_fl is
      // reported as shareBottomFl.
      missingId = "shareBottomFl";
      ConstraintLayout bottomFl = rootView.findViewById(R.id.share_bottom_fl);
      if (bottomFl == null) {
        break missingId;
      }

      missingId = "shareCancelTxt";
      TextView cancelTxt = rootView.findViewById(R.id.share_cancel_txt);
      if (cancelTxt == null) {
        break missingId;
      }

      missingId = "shareCenterBottomSpace";
      Space centerBottomSpace = rootView.findViewById(R.id.share_center_bottom_space);
      if (centerBottomSpace == null) {
        break missingId;
      }

      missingId = "shareGameActionInfoLl";
      LinearLayout gameActionInfoLl = rootView.findViewById(R.id.share_game_action_info_ll);
      if (gameActionInfoLl == null) {
        break missingId;
      }

      missingId = "shareGameAuthorTxt";
      TextView gameAuthorTxt = rootView.findViewById(R.id.share_game_author_txt);
      if (gameAuthorTxt == null) {
        break missingId;
      }

      missingId = "shareGameCoverBgIv";
      ImageView gameCoverBgIv = rootView.findViewById(R.id.share_game_cover_bg_iv);
      if (gameCoverBgIv == null) {
        break missingId;
      }

      missingId = "shareGameCoverIv";
      RoundedImageView gameCoverIv = rootView.findViewById(R.id.share_game_cover_iv);
      if (gameCoverIv == null) {
        break missingId;
      }

      missingId = "shareGameDetailContentLl";
      LinearLayout gameDetailContentLl = rootView.findViewById(R.id.share_game_detail_content_ll);
      if (gameDetailContentLl == null) {
        break missingId;
      }

      missingId = "shareGameInfoLl";
      LinearLayout gameInfoLl = rootView.findViewById(R.id.share_game_info_ll);
      if (gameInfoLl == null) {
        break missingId;
      }

      missingId = "shareGameLeftSpace";
      Space gameLeftSpace = rootView.findViewById(R.id.share_game_left_space);
      if (gameLeftSpace == null) {
        break missingId;
      }

      missingId = "shareGameNameTxt";
      TextView gameNameTxt = rootView.findViewById(R.id.share_game_name_txt);
      if (gameNameTxt == null) {
        break missingId;
      }

      missingId = "shareGameParentNsv";
      NestedScrollView gameParentNsv = rootView.findViewById(R.id.share_game_parent_nsv);
      if (gameParentNsv == null) {
        break missingId;
      }

      missingId = "shareGameRightSpace";
      Space gameRightSpace = rootView.findViewById(R.id.share_game_right_space);
      if (gameRightSpace == null) {
        break missingId;
      }

      missingId = "shareOperatorFbl";
      FlexboxLayout operatorFbl = rootView.findViewById(R.id.share_operator_fbl);
      if (operatorFbl == null) {
        break missingId;
      }

      missingId = "shareOperatorLl";
      ConstraintLayout operatorLl = rootView.findViewById(R.id.share_operator_ll);
      if (operatorLl == null) {
        break missingId;
      }

      missingId = "shareOperatorTitleTxt";
      TextView operatorTitleTxt = rootView.findViewById(R.id.share_operator_title_txt);
      if (operatorTitleTxt == null) {
        break missingId;
      }

      // The message reads shareQRCodeIv while the resource id is share_q_r_code_iv, so search the
      // layout for the latter.
      missingId = "shareQRCodeIv";
      RoundedImageView qrCodeIv = rootView.findViewById(R.id.share_q_r_code_iv);
      if (qrCodeIv == null) {
        break missingId;
      }

      missingId = "shareSaveLocalLl";
      LinearLayout saveLocalLl = rootView.findViewById(R.id.share_save_local_ll);
      if (saveLocalLl == null) {
        break missingId;
      }

      missingId = "shareWeChatCircleLl";
      LinearLayout weChatCircleLl = rootView.findViewById(R.id.share_we_chat_circle_ll);
      if (weChatCircleLl == null) {
        break missingId;
      }

      // This is the final lookup. The end of the block can only be left through a break, so the
      // throw runs only after a failed lookup.
      missingId = "shareWeChatFriendLl";
      LinearLayout weChatFriendLl = rootView.findViewById(R.id.share_we_chat_friend_ll);
      if (weChatFriendLl == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout or this cast throws ClassCastException. The
      // arguments follow the constructor's parameter order exactly.
      return new ShareBinding((ConstraintLayout) rootView, bottomFl, cancelTxt, centerBottomSpace,
          gameActionInfoLl, gameAuthorTxt, gameCoverBgIv, gameCoverIv, gameDetailContentLl,
          gameInfoLl, gameLeftSpace, gameNameTxt, gameParentNsv, gameRightSpace, operatorFbl,
          operatorLl, operatorTitleTxt, qrCodeIv, saveLocalLl, weChatCircleLl, weChatFriendLl);
    }
    // A NullPointerException is raised here even though nothing null was dereferenced, so callers
    // handling a layout mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
