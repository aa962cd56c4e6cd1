/*
 * Caches the seven child views of an inflated layout rooted in a ConstraintLayout: a ViewPager2, a
 * linear layout, and several image and text views. The two inflate overloads build the tree from
 * one layout resource and forward its root to bind. bind looks up each child by id in a fixed
 * order and builds the instance only when all of them are present; otherwise it throws naming the
 * first missing one. The fields are final and set only by the constructor, so an instance never
 * changes which views it holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

public final class GiftSuitBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView operatorButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView rewardImage;

  @NonNull
  public final LinearLayout rewardLayout;

  @NonNull
  public final TextView rewardName;

  @NonNull
  public final ImageView rewardNameBg;

  @NonNull
  public final ViewPager2 viewPager;

  public GiftSuitBinding(@NonNull ConstraintLayout rootView, @NonNull TextView operatorButton,
      @NonNull ImageView iconImage, @NonNull ImageView rewardImage,
      @NonNull LinearLayout rewardLayout, @NonNull TextView rewardName,
      @NonNull ImageView rewardNameBg, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.operatorButton = operatorButton;
    this.iconImage = iconImage;
    this.rewardImage = rewardImage;
    this.rewardLayout = rewardLayout;
    this.rewardName = rewardName;
    this.rewardNameBg = rewardNameBg;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftSuitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve the root's layout params, so those attributes
    // take effect only once a container supplies its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftSuitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root itself, which is what bind casts and
    // searches. The addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(2131493097, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftSuitBinding bind(@NonNull View rootView) {
    String missingId;
    // The lookup order decides which name is reported when several views are absent. Each branch
    // sets missingId and jumps straight to the throw after the block.
    missingId: {
      TextView operatorButton = rootView.findViewById(2131297004);
      if (operatorButton == null) {
        missingId = "giftSuitOperatorBtn";
        break missingId;
      }

      ImageView iconImage = rootView.findViewById(2131297005);
      if (iconImage == null) {
        missingId = "giftSuitRewordIconImg";
        break missingId;
      }

      ImageView rewardImage = rootView.findViewById(2131297006);
      if (rewardImage == null) {
        missingId = "giftSuitRewordImg";
        break missingId;
      }

      LinearLayout rewardLayout = rootView.findViewById(2131297007);
      if (rewardLayout == null) {
        missingId = "giftSuitRewordLl";
        break missingId;
      }

      TextView rewardName = rootView.findViewById(2131297008);
      if (rewardName == null) {
        missingId = "giftSuitRewordName";
        break missingId;
      }

      ImageView rewardNameBg = rootView.findViewById(2131297009);
      if (rewardNameBg == null) {
        missingId = "giftSuitRewordNameBgImg";
        break missingId;
      }

      ViewPager2 viewPager = rootView.findViewById(2131297010);
      if (viewPager == null) {
        missingId = "giftSuitViewPager2";
        break missingId;
      }

      // Three ImageView arguments share a type, so the compiler cannot catch a swap, and this
      // order must match the constructor's. The cast fails if the root is not a ConstraintLayout.
      return new GiftSuitBinding((ConstraintLayout) rootView, operatorButton, iconImage, rewardImage,
          rewardLayout, rewardName, rewardNameBg, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
