/*
 * Gives typed access to the views of one layout whose root is a ConstraintLayout. A caller either
 * uses inflate, which creates the tree, optionally adds it to a parent and then delegates, or
 * calls bind directly on a tree inflated elsewhere. bind resolves nineteen child views by id in a
 * fixed order and stops at the first one missing. The constructor runs only when every lookup
 * succeeded, so each field of a bound instance is non-null. All fields are final public references
 * into that same tree, one of them wrapped in a TitleBarHolder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.titlebar.TitleBarHolder;

import cn.seltarel.common.image.RoundedImageView;

import com.google.android.flexbox.FlexboxLayout;

import cn.seltarel.venus.R;

public final class GameDetailBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout authorLayout;

  @NonNull
  public final HorizontalScrollView authorScroll;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final ImageView bigCover;

  @NonNull
  public final TextView descText;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView praiseCountText;

  @NonNull
  public final ImageView praiseImage;

  @NonNull
  public final LinearLayout roleListLayout;

  @NonNull
  public final TextView roleSeeMoreText;

  @NonNull
  public final TextView roleTitleText;

  @NonNull
  public final TextView seeMoreText;

  @NonNull
  public final RoundedImageView smallCover;

  @NonNull
  public final FlexboxLayout tagsLayout;

  /**
   * Built from the view found under gameDetailTitleIn; that view itself is not stored in any
   * field.
   */
  @NonNull
  public final TitleBarHolder titleBar;

  @NonNull
  public final TextView updateDescText;

  @NonNull
  public final TextView updateDescTitleText;

  /**
   * A ConstraintLayout Group: visibility set on it is applied to the views it references in the
   * layout.
   */
  @NonNull
  public final Group updateGroup;

  /**
   * Only assigns. The NonNull annotations are not checked at run time, so the non-null guarantee
   * holds for instances made by bind, not for direct calls with null arguments.
   */
  public GameDetailBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout authorLayout,
      @NonNull HorizontalScrollView authorScroll, @NonNull TextView authorText,
      @NonNull ImageView bigCover, @NonNull TextView descText,
      @NonNull LinearLayout likeLayout, @NonNull TextView nameText,
      @NonNull TextView praiseCountText, @NonNull ImageView praiseImage,
      @NonNull LinearLayout roleListLayout, @NonNull TextView roleSeeMoreText,
      @NonNull TextView roleTitleText, @NonNull TextView seeMoreText,
      @NonNull RoundedImageView smallCover, @NonNull FlexboxLayout tagsLayout,
      @NonNull TitleBarHolder titleBar, @NonNull TextView updateDescText,
      @NonNull TextView updateDescTitleText, @NonNull Group updateGroup) {
    this.rootView = rootView;
    this.authorLayout = authorLayout;
    this.authorScroll = authorScroll;
    this.authorText = authorText;
    this.bigCover = bigCover;
    this.descText = descText;
    this.likeLayout = likeLayout;
    this.nameText = nameText;
    this.praiseCountText = praiseCountText;
    this.praiseImage = praiseImage;
    this.roleListLayout = roleListLayout;
    this.roleSeeMoreText = roleSeeMoreText;
    this.roleTitleText = roleTitleText;
    this.seeMoreText = seeMoreText;
    this.smallCover = smallCover;
    this.tagsLayout = tagsLayout;
    this.titleBar = titleBar;
    this.updateDescText = updateDescText;
    this.updateDescTitleText = updateDescTitleText;
    this.updateGroup = updateGroup;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root receives no layout params from a container and is not attached, so
   * the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static GameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the root gets layout params suited to it. false is
   * always passed so the inflater returns the layout's own root instead of parent, and attaching
   * is then done by hand. attachToParent true requires a non-null parent, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static GameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493092, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its id for the error thrown after the block.
    String missingName;
    // Lookups run in this order, so when several ids are absent the error names the first one
    // reached. Reordering them changes the reported name but not whether bind fails.
    missingId: {
      missingName = "gameDetailAuthorLL";
      // findViewById is generic, so the view under each id must really be of the declared type. A
      // mismatch fails as ClassCastException at the assignment, not as the NullPointerException
      // below.
      LinearLayout authorLayout = rootView.findViewById(R.id.gameDetailAuthorLL);
      if (authorLayout == null) {
        break missingId;
      }

      missingName = "gameDetailAuthorNsv";
      HorizontalScrollView authorScroll = rootView.findViewById(R.id.gameDetailAuthorNsv);
      if (authorScroll == null) {
        break missingId;
      }

      missingName = "gameDetailAuthorTxt";
      TextView authorText = rootView.findViewById(R.id.gameDetailAuthorTxt);
      if (authorText == null) {
        break missingId;
      }

      missingName = "gameDetailBigCoverIv";
      ImageView bigCover = rootView.findViewById(R.id.gameDetailBigCoverIv);
      if (bigCover == null) {
        break missingId;
      }

      missingName = "gameDetailDescTxt";
      TextView descText = rootView.findViewById(R.id.gameDetailDescTxt);
      if (descText == null) {
        break missingId;
      }

      missingName = "gameDetailLikeLl";
      LinearLayout likeLayout = rootView.findViewById(R.id.gameDetailLikeLl);
      if (likeLayout == null) {
        break missingId;
      }

      missingName = "gameDetailNameTxt";
      TextView nameText = rootView.findViewById(R.id.gameDetailNameTxt);
      if (nameText == null) {
        break missingId;
      }

      missingName = "gameDetailPraiseCountTxt";
      TextView praiseCountText = rootView.findViewById(R.id.gameDetailPraiseCountTxt);
      if (praiseCountText == null) {
        break missingId;
      }

      missingName = "gameDetailPraiseIv";
      ImageView praiseImage = rootView.findViewById(R.id.gameDetailPraiseIv);
      if (praiseImage == null) {
        break missingId;
      }

      missingName = "gameDetailRoleListLl";
      LinearLayout roleListLayout = rootView.findViewById(R.id.gameDetailRoleListLl);
      if (roleListLayout == null) {
        break missingId;
      }

      missingName = "gameDetailRoleSeeMoreTxt";
      TextView roleSeeMoreText = rootView.findViewById(R.id.gameDetailRoleSeeMoreTxt);
      if (roleSeeMoreText == null) {
        break missingId;
      }

      missingName = "gameDetailRoleTitleTxt";
      TextView roleTitleText = rootView.findViewById(R.id.gameDetailRoleTitleTxt);
      if (roleTitleText == null) {
        break missingId;
      }

      missingName = "gameDetailSeeMoreTxt";
      TextView seeMoreText = rootView.findViewById(R.id.gameDetailSeeMoreTxt);
      if (seeMoreText == null) {
        break missingId;
      }

      missingName = "gameDetailSmallCoverIv";
      RoundedImageView smallCover = rootView.findViewById(R.id.gameDetailSmallCoverIv);
      if (smallCover == null) {
        break missingId;
      }

      missingName = "gameDetailTagsFbl";
      FlexboxLayout tagsLayout = rootView.findViewById(R.id.gameDetailTagsFbl);
      if (tagsLayout == null) {
        break missingId;
      }

      missingName = "gameDetailTitleIn";
      // The title bar is fetched as a plain View and null-checked before TitleBarHolder.bind sees
      // it, so that call never receives null.
      View titleBarView = rootView.findViewById(R.id.gameDetailTitleIn);
      if (titleBarView == null) {
        break missingId;
      }
      TitleBarHolder titleBar = TitleBarHolder.bind(titleBarView);

      missingName = "gameDetailUpdateDescText";
      TextView updateDescText = rootView.findViewById(R.id.gameDetailUpdateDescText);
      if (updateDescText == null) {
        break missingId;
      }

      missingName = "gameDetailUpdateDescTitleTxt";
      TextView updateDescTitleText = rootView.findViewById(R.id.gameDetailUpdateDescTitleTxt);
      if (updateDescTitleText == null) {
        break missingId;
      }

      missingName = "gameDetailUpdateGroup";
      Group updateGroup = rootView.findViewById(R.id.gameDetailUpdateGroup);
      if (updateGroup == null) {
        break missingId;
      }

      // Reached only after all nineteen checks pass. The cast throws ClassCastException if the
      // root is not a ConstraintLayout. The arguments follow the constructor's parameter order,
      // which matches the field order.
      return new GameDetailBinding((ConstraintLayout) rootView, authorLayout, authorScroll,
          authorText, bigCover, descText, likeLayout, nameText, praiseCountText, praiseImage,
          roleListLayout, roleSeeMoreText, roleTitleText, seeMoreText, smallCover, tagsLayout,
          titleBar, updateDescText, updateDescTitleText, updateGroup);
    }
    // Reached only through a break, and every break follows an assignment to missingName, so the
    // message names the failed lookup. For example, if the first five views are found and
    // gameDetailLikeLl is not, the message ends in gameDetailLikeLl.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
