/*
 * Binds a layout with a LinearLayout root holding two RoundedImageView images and two text views.
 * The inflate overloads create the tree from one layout resource and give its root to bind. bind
 * finds the four children by id in a fixed order and throws a NullPointerException naming the
 * first missing one; otherwise it returns an instance with final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.seltarel.common.image.RoundedImageView;

public final class SuitDetailBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView giftMoneyText;

  @NonNull
  public final TextView giftNameText;

  @NonNull
  public final RoundedImageView smallIconImage;

  /**
   * coverImage and smallIconImage share a type, as do giftMoneyText and giftNameText, so only the
   * parameter order tells them apart.
   */
  public SuitDetailBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView coverImage,
      @NonNull TextView giftMoneyText, @NonNull TextView giftNameText,
      @NonNull RoundedImageView smallIconImage) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.giftMoneyText = giftMoneyText;
    this.giftNameText = giftNameText;
    this.smallIconImage = smallIconImage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuitDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout params are not resolved until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the LinearLayout root instead of the parent. The addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131493098, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuitDetailBinding bind(@NonNull View rootView) {
    String missingId;
    // The first absent view in this order is the one named; its reported name, for example
    // suitDetailCoverImg for coverImage, is what appears in the exception message.
    missingId: {
      RoundedImageView coverImage = rootView.findViewById(2131298182);
      if (coverImage == null) {
        missingId = "suitDetailCoverImg";
        break missingId;
      }

      TextView giftMoneyText = rootView.findViewById(2131298183);
      if (giftMoneyText == null) {
        missingId = "suitDetailGiftMoneyTxt";
        break missingId;
      }

      TextView giftNameText = rootView.findViewById(2131298184);
      if (giftNameText == null) {
        missingId = "suitDetailGiftNameTxt";
        break missingId;
      }

      RoundedImageView smallIconImage = rootView.findViewById(2131298185);
      if (smallIconImage == null) {
        missingId = "suitDetailSmallIconImg";
        break missingId;
      }

      // Arguments of the same type must stay in the constructor's order, since the compiler cannot
      // catch a swap. The cast throws ClassCastException if the root is not a LinearLayout.
      return new SuitDetailBinding((LinearLayout) rootView, coverImage, giftMoneyText, giftNameText,
          smallIconImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
