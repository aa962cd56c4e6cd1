/*
 * Gathers the views of the star_detail layout into one holder: a ConstraintLayout root with a
 * title bar, header images and texts, a scroll container, three RecyclerViews, an empty view and a
 * loading view. inflate creates the tree and hands its root to bind. bind finds twenty-six
 * required children by id and stops at the first absent one to throw NullPointerException with its
 * id. Otherwise it passes the root and every child to the constructor in the same order as the
 * fields. Callers read the public fields or getRoot; nothing here changes a view.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltarel.common.image.RoundedImageView;
import cn.seltarel.common.view.LoadingView;
import cn.seltarel.venus.R;
import cn.seltarel.venus.view.EmptyView;

/**
 * Public final fields are assigned once in the constructor, so a holder always refers to the views
 * found by the bind call that made it.
 */
public final class StarDetailBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout configuration;

  @NonNull
  public final RoundedImageView createIcon;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView expandableList;

  @NonNull
  public final ConstraintLayout gamePrefectureContainer;

  /**
   * Found by id gamePrefectureGdTv, which differs from the field name; missing-view messages use
   * the id.
   */
  @NonNull
  public final TextView gamePrefectureText;

  @NonNull
  public final RecyclerView gamePrefectureList;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final RoundedImageView matchingIcon;

  @NonNull
  public final ConstraintLayout navigationContainer;

  @NonNull
  public final RecyclerView navigationList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RoundedImageView starCreatorIcon;

  @NonNull
  public final TextView starCreatorText;

  @NonNull
  public final ConstraintLayout starHomeBg;

  @NonNull
  public final ImageView starIconBg;

  @NonNull
  public final RoundedImageView starIconImage;

  @NonNull
  public final ImageView starImgFx;

  @NonNull
  public final ImageView starImgGd;

  @NonNull
  public final TextView starName;

  /**
   * A ConstraintLayout found by id titleBar, distinct from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final ImageView titleGamePrefectureIcon;

  @NonNull
  public final TextView titleGamePrefectureText;

  @NonNull
  public final ImageView titleNavigationIcon;

  @NonNull
  public final TextView titleNavigationText;

  /**
   * Found by id tvTitle, the last id checked in bind.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Stores each argument as given; argument order matches the field order, so adding a view means
   * changing this signature and the call in bind together.
   */
  public StarDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout configuration, @NonNull RoundedImageView createIcon,
      @NonNull EmptyView emptyView, @NonNull RecyclerView expandableList,
      @NonNull ConstraintLayout gamePrefectureContainer, @NonNull TextView gamePrefectureText,
      @NonNull RecyclerView gamePrefectureList, @NonNull LoadingView loadView,
      @NonNull RoundedImageView matchingIcon, @NonNull ConstraintLayout navigationContainer,
      @NonNull RecyclerView navigationList, @NonNull NestedScrollView scrollView,
      @NonNull RoundedImageView starCreatorIcon, @NonNull TextView starCreatorText,
      @NonNull ConstraintLayout starHomeBg, @NonNull ImageView starIconBg,
      @NonNull RoundedImageView starIconImage, @NonNull ImageView starImgFx,
      @NonNull ImageView starImgGd, @NonNull TextView starName, @NonNull ConstraintLayout titleBar,
      @NonNull ImageView titleGamePrefectureIcon, @NonNull TextView titleGamePrefectureText,
      @NonNull ImageView titleNavigationIcon, @NonNull TextView titleNavigationText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.configuration = configuration;
    this.createIcon = createIcon;
    this.emptyView = emptyView;
    this.expandableList = expandableList;
    this.gamePrefectureContainer = gamePrefectureContainer;
    this.gamePrefectureText = gamePrefectureText;
    this.gamePrefectureList = gamePrefectureList;
    this.loadView = loadView;
    this.matchingIcon = matchingIcon;
    this.navigationContainer = navigationContainer;
    this.navigationList = navigationList;
    this.scrollView = scrollView;
    this.starCreatorIcon = starCreatorIcon;
    this.starCreatorText = starCreatorText;
    this.starHomeBg = starHomeBg;
    this.starIconBg = starIconBg;
    this.starIconImage = starIconImage;
    this.starImgFx = starImgFx;
    this.starImgGd = starImgGd;
    this.starName = starName;
    this.titleBar = titleBar;
    this.titleGamePrefectureIcon = titleGamePrefectureIcon;
    this.titleGamePrefectureText = titleGamePrefectureText;
    this.titleNavigationIcon = titleNavigationIcon;
    this.titleNavigationText = titleNavigationText;
    this.titleText = titleText;
  }

  /**
   * Returns the same view that was passed to bind, typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes yield no LayoutParams, and the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so parent only supplies LayoutParams, then attaches through
    // addView on request; attachToParent true with a null parent throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.star_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarDetailBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step names its id before searching and breaks on null, so the throw below reports
    // exactly the first gap. Ids are checked in alphabetical order, so with createIv and tvTitle
    // both missing the message names createIv.
    missingId: {
      missingId = "configurationLl";
      // findViewById infers the target type from the variable, so a view of another class at this
      // id throws ClassCastException here instead of returning null.
      ConstraintLayout configuration = rootView.findViewById(R.id.configurationLl);
      if (configuration == null) {
        break missingId;
      }

      missingId = "createIv";
      RoundedImageView createIcon = rootView.findViewById(R.id.createIv);
      if (createIcon == null) {
        break missingId;
      }

      missingId = "emptyView";
      EmptyView emptyView = rootView.findViewById(R.id.emptyView);
      if (emptyView == null) {
        break missingId;
      }

      missingId = "expandableListRv";
      RecyclerView expandableList = rootView.findViewById(R.id.expandableListRv);
      if (expandableList == null) {
        break missingId;
      }

      missingId = "gamePrefectureCl";
      ConstraintLayout gamePrefectureContainer = rootView.findViewById(R.id.gamePrefectureCl);
      if (gamePrefectureContainer == null) {
        break missingId;
      }

      missingId = "gamePrefectureGdTv";
      TextView gamePrefectureText = rootView.findViewById(R.id.gamePrefectureGdTv);
      if (gamePrefectureText == null) {
        break missingId;
      }

      missingId = "gamePrefectureRv";
      RecyclerView gamePrefectureList = rootView.findViewById(R.id.gamePrefectureRv);
      if (gamePrefectureList == null) {
        break missingId;
      }

      // Both loadView and emptyView are required; lacking either makes the whole bind fail rather
      // than yielding a partial holder.
      missingId = "loadView";
      LoadingView loadView = rootView.findViewById(R.id.loadView);
      if (loadView == null) {
        break missingId;
      }

      missingId = "matchingIv";
      RoundedImageView matchingIcon = rootView.findViewById(R.id.matchingIv);
      if (matchingIcon == null) {
        break missingId;
      }

      missingId = "navigationCl";
      ConstraintLayout navigationContainer = rootView.findViewById(R.id.navigationCl);
      if (navigationContainer == null) {
        break missingId;
      }

      missingId = "navigationRv";
      RecyclerView navigationList = rootView.findViewById(R.id.navigationRv);
      if (navigationList == null) {
        break missingId;
      }

      // A NestedScrollView is needed at this id; a plain ScrollView would fail the implicit cast.
      missingId = "scrollView";
      NestedScrollView scrollView = rootView.findViewById(R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      missingId = "starCreatorIv";
      RoundedImageView starCreatorIcon = rootView.findViewById(R.id.starCreatorIv);
      if (starCreatorIcon == null) {
        break missingId;
      }

      missingId = "starCreatorTv";
      TextView starCreatorText = rootView.findViewById(R.id.starCreatorTv);
      if (starCreatorText == null) {
        break missingId;
      }

      missingId = "starHomeBgCl";
      ConstraintLayout starHomeBg = rootView.findViewById(R.id.starHomeBgCl);
      if (starHomeBg == null) {
        break missingId;
      }

      // starIconBg is an ImageView while starIconImg is a RoundedImageView; swapping these types
      // in the layout breaks the implicit casts.
      missingId = "starIconBg";
      ImageView starIconBg = rootView.findViewById(R.id.starIconBg);
      if (starIconBg == null) {
        break missingId;
      }

      missingId = "starIconImg";
      RoundedImageView starIconImage = rootView.findViewById(R.id.starIconImg);
      if (starIconImage == null) {
        break missingId;
      }

      // The fields for starImgFxIv and starImgGdIv drop the Iv suffix; the ids keep it, and
      // messages use the ids.
      missingId = "starImgFxIv";
      ImageView starImgFx = rootView.findViewById(R.id.starImgFxIv);
      if (starImgFx == null) {
        break missingId;
      }

      missingId = "starImgGdIv";
      ImageView starImgGd = rootView.findViewById(R.id.starImgGdIv);
      if (starImgGd == null) {
        break missingId;
      }

      missingId = "starNameTv";
      TextView starName = rootView.findViewById(R.id.starNameTv);
      if (starName == null) {
        break missingId;
      }

      // findViewById checks the view it is called on before its children, so a root that itself
      // had id titleBar would match here.
      missingId = "titleBar";
      ConstraintLayout titleBar = rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "titleGamePrefectureIv";
      ImageView titleGamePrefectureIcon = rootView.findViewById(R.id.titleGamePrefectureIv);
      if (titleGamePrefectureIcon == null) {
        break missingId;
      }

      // Title text and icon pairs are looked up independently, so a layout that keeps the icon but
      // drops the text still fails on the text's id.
      missingId = "titleGamePrefectureTv";
      TextView titleGamePrefectureText = rootView.findViewById(R.id.titleGamePrefectureTv);
      if (titleGamePrefectureText == null) {
        break missingId;
      }

      missingId = "titleNavigationIv";
      ImageView titleNavigationIcon = rootView.findViewById(R.id.titleNavigationIv);
      if (titleNavigationIcon == null) {
        break missingId;
      }

      missingId = "titleNavigationTv";
      TextView titleNavigationText = rootView.findViewById(R.id.titleNavigationTv);
      if (titleNavigationText == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all twenty-six children were
      // found.
      missingId = "tvTitle";
      TextView titleText = rootView.findViewById(R.id.tvTitle);
      if (titleText == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; any other root type throws ClassCastException
      // after all lookups have passed.
      return new StarDetailBinding((ConstraintLayout) rootView, configuration, createIcon,
          emptyView, expandableList, gamePrefectureContainer, gamePrefectureText,
          gamePrefectureList, loadView, matchingIcon, navigationContainer, navigationList,
          scrollView, starCreatorIcon, starCreatorText, starHomeBg, starIconBg, starIconImage,
          starImgFx, starImgGd, starName, titleBar, titleGamePrefectureIcon,
          titleGamePrefectureText, titleNavigationIcon, titleNavigationText, titleText);
    }
    // For example, a layout lacking scrollView yields "Missing required view with ID: scrollView",
    // provided every id checked before it was present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
