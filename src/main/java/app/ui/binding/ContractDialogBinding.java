/*
 * Gives typed access to a layout with two RoundedImageViews, several ImageViews and TextViews, and
 * an SVGAImageView. inflate creates the tree and may add it to a parent. bind then resolves the
 * ten children by ID in a fixed order and either returns a new binding or throws, naming the first
 * child not found. The constructor only stores what it receives, so a binding built directly holds
 * whatever the caller passes.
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

import cn.seltarel.common.image.RoundedImageView;

import com.opensource.svgaplayer.SVGAImageView;

public final class ContractDialogBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatarImg1;

  @NonNull
  public final RoundedImageView avatarImg2;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final TextView cancelTxt;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final TextView confirmTxt;

  @NonNull
  public final TextView contractContentTxt;

  @NonNull
  public final TextView contractCreateTxt;

  @NonNull
  public final ImageView contractIcon;

  /**
   * Typed as the player library's SVGAImageView. A view of another class under this ID makes bind
   * throw ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final SVGAImageView contractSvga;

  /**
   * Argument order matches the order of bind's lookups. Swapping two arguments of the same type,
   * such as the two avatar images or two of the TextViews, still compiles but binds the wrong
   * views.
   */
  public ContractDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarImg1, @NonNull RoundedImageView avatarImg2,
      @NonNull ImageView bgImg, @NonNull TextView cancelTxt, @NonNull ImageView closeImg,
      @NonNull TextView confirmTxt, @NonNull TextView contractContentTxt,
      @NonNull TextView contractCreateTxt, @NonNull ImageView contractIcon,
      @NonNull SVGAImageView contractSvga) {
    this.rootView = rootView;
    this.avatarImg1 = avatarImg1;
    this.avatarImg2 = avatarImg2;
    this.bgImg = bgImg;
    this.cancelTxt = cancelTxt;
    this.closeImg = closeImg;
    this.confirmTxt = confirmTxt;
    this.contractContentTxt = contractContentTxt;
    this.contractCreateTxt = contractCreateTxt;
    this.contractIcon = contractIcon;
    this.contractSvga = contractSvga;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContractDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView afterwards keeps the returned root
    // the layout's own top view. With attach true the inflater would return the parent instead.
    View root = inflater.inflate(2131492987, parent, false);
    // parent is required here; null with attachToParent true throws NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractDialogBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the name of the first missing one is reported.
    String missingId;
    // Example: with avatarImg2 absent, missingId is left as "avatarImg2", and bgImg through
    // contractSvga are never searched.
    missingId: {
      missingId = "avatarImg1";
      RoundedImageView avatarImg1 = rootView.findViewById(2131296408);
      if (avatarImg1 == null) {
        break missingId;
      }

      missingId = "avatarImg2";
      RoundedImageView avatarImg2 = rootView.findViewById(2131296409);
      if (avatarImg2 == null) {
        break missingId;
      }

      missingId = "bgImg";
      ImageView bgImg = rootView.findViewById(2131296436);
      if (bgImg == null) {
        break missingId;
      }

      missingId = "cancelTxt";
      TextView cancelTxt = rootView.findViewById(2131296496);
      if (cancelTxt == null) {
        break missingId;
      }

      missingId = "closeImg";
      ImageView closeImg = rootView.findViewById(2131296579);
      if (closeImg == null) {
        break missingId;
      }

      missingId = "confirmTxt";
      TextView confirmTxt = rootView.findViewById(2131296628);
      if (confirmTxt == null) {
        break missingId;
      }

      missingId = "contractContentTxt";
      TextView contractContentTxt = rootView.findViewById(2131296644);
      if (contractContentTxt == null) {
        break missingId;
      }

      missingId = "contractCreateTxt";
      TextView contractCreateTxt = rootView.findViewById(2131296645);
      if (contractCreateTxt == null) {
        break missingId;
      }

      missingId = "contractIcon";
      ImageView contractIcon = rootView.findViewById(2131296646);
      if (contractIcon == null) {
        break missingId;
      }

      missingId = "contractSvga";
      SVGAImageView contractSvga = rootView.findViewById(2131296648);
      if (contractSvga == null) {
        break missingId;
      }

      // Reached only when all ten lookups return non-null. The root cast can still fail with
      // ClassCastException.
      return new ContractDialogBinding((ConstraintLayout) rootView, avatarImg1, avatarImg2, bgImg,
          cancelTxt, closeImg, confirmTxt, contractContentTxt, contractCreateTxt, contractIcon,
          contractSvga);
    }
    // Shared exit for every break. The message is the fixed prefix joined to the last value
    // assigned to missingId.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
