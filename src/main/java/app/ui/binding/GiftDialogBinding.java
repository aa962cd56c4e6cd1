/*
 * Gives a dialog layout a holder with one final field per child view: two rounded avatars, three
 * images, a button and two text views. inflate creates the tree with the given parent for layout
 * params, attaches it by hand when asked, and then delegates to bind. bind resolves each id under
 * the root in a fixed order, and the first absent id ends binding with a NullPointerException that
 * names it. The constructor runs only when every lookup succeeded, so a built holder never has a
 * null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seltarel.common.image.RoundedImageView;

/**
 * Holds the root view of the layout and every child view that has an id.
 */
public final class GiftDialogBinding {
  /**
   * The view bind received, cast to ConstraintLayout. A root of any other type fails at that cast.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RoundedImageView avatarImg1;

  @NonNull
  public final RoundedImageView avatarImg2;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final Button contractContentBtn;

  @NonNull
  public final TextView contractContentTxt;

  @NonNull
  public final TextView contractCreateTxt;

  @NonNull
  public final ImageView giftIcon;

  public GiftDialogBinding(@NonNull ConstraintLayout root,
      @NonNull RoundedImageView avatarImg1, @NonNull RoundedImageView avatarImg2,
      @NonNull ImageView bgImg, @NonNull ImageView closeImg, @NonNull Button contractContentBtn,
      @NonNull TextView contractContentTxt, @NonNull TextView contractCreateTxt,
      @NonNull ImageView giftIcon) {
    this.root = root;
    this.avatarImg1 = avatarImg1;
    this.avatarImg2 = avatarImg2;
    this.bgImg = bgImg;
    this.closeImg = closeImg;
    this.contractContentBtn = contractContentBtn;
    this.contractContentTxt = contractContentTxt;
    this.contractCreateTxt = contractCreateTxt;
    this.giftIcon = giftIcon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that uses no parent and no attaching, so the caller must add the returned
    // root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so the parent here only supplies layout params for the
    // root.
    View root = inflater.inflate(2131492986, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftDialogBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is named in the exception.
    String missingId;
    // Each failed lookup sets missingId and breaks to the throw after this block. The only normal
    // way out is the return at its end.
    missingId: {
      RoundedImageView avatarImg1 = rootView.findViewById(cn.seltarel.chat.R.id.avatarImg1);
      if (avatarImg1 == null) {
        missingId = "avatarImg1";
        break missingId;
      }
      // avatarImg1 and avatarImg2 share a type, so they are told apart only by id. If both are
      // missing, only avatarImg1 is reported.
      RoundedImageView avatarImg2 = rootView.findViewById(cn.seltarel.chat.R.id.avatarImg2);
      if (avatarImg2 == null) {
        missingId = "avatarImg2";
        break missingId;
      }
      ImageView bgImg = rootView.findViewById(cn.seltarel.chat.R.id.bgImg);
      if (bgImg == null) {
        missingId = "bgImg";
        break missingId;
      }
      ImageView closeImg = rootView.findViewById(cn.seltarel.chat.R.id.closeImg);
      if (closeImg == null) {
        missingId = "closeImg";
        break missingId;
      }
      // findViewById infers its return type from this Button variable. If the view found under
      // this id is not a Button, the assignment throws ClassCastException rather than reporting it
      // as missing.
      Button contractContentBtn = rootView.findViewById(cn.seltarel.chat.R.id.contractContentBtn);
      if (contractContentBtn == null) {
        missingId = "contractContentBtn";
        break missingId;
      }
      TextView contractContentTxt = rootView.findViewById(cn.seltarel.chat.R.id.contractContentTxt);
      if (contractContentTxt == null) {
        missingId = "contractContentTxt";
        break missingId;
      }
      TextView contractCreateTxt = rootView.findViewById(cn.seltarel.chat.R.id.contractCreateTxt);
      if (contractCreateTxt == null) {
        missingId = "contractCreateTxt";
        break missingId;
      }
      ImageView giftIcon = rootView.findViewById(cn.seltarel.chat.R.id.giftIcon);
      if (giftIcon == null) {
        missingId = "giftIcon";
        break missingId;
      }
      // The two avatars and the three ImageView arguments have matching types, so swapping any of
      // them would compile but bind the wrong views.
      return new GiftDialogBinding((ConstraintLayout) rootView, avatarImg1, avatarImg2, bgImg,
          closeImg, contractContentBtn, contractContentTxt, contractCreateTxt, giftIcon);
    }
    // The message is the fixed prefix followed by the id name, for example "Missing required view
    // with ID: closeImg".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
