/*
 * Binds a ConstraintLayout-rooted layout to fourteen children, among them an EditText, a Button, a
 * SwitchCompat, views from the common library and a custom VerificationCodeView, plus a
 * TitleBarHolder built around one child. inflate creates the tree and optionally attaches it
 * before delegating to bind. bind resolves the ids in a fixed order and throws
 * NullPointerException naming the first one absent. It constructs the binding only after every
 * lookup succeeded, so all fields are non-null references into the same tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.titlebar.TitleBarHolder;

import cn.seltarel.common.image.RoundedImageView;
import cn.seltarel.common.view.LoadingView;
import cn.seltarel.venus.view.verify.VerificationCodeView;

import cn.seltarel.venus.R;

public final class RoomConfigBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView configTitleText;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView coverTitleText;

  @NonNull
  public final Button createRoomButton;

  @NonNull
  public final TextView effectNameText;

  @NonNull
  public final TextView encryptTitleText;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView nameCountText;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final TextView nameTitleText;

  @NonNull
  public final FrameLayout selectEffectLayout;

  @NonNull
  public final SwitchCompat switcher;

  /**
   * Built by TitleBarHolder.bind from the view under the titleBar id; the view itself is not kept
   * as a field here.
   */
  @NonNull
  public final TitleBarHolder titleBar;

  /**
   * Must be a VerificationCodeView in the layout; findViewById's generic cast throws
   * ClassCastException on another type.
   */
  @NonNull
  public final VerificationCodeView verificationCodeView;

  /**
   * Parameters follow field order. The annotations are not enforced at run time, so only bind
   * guarantees non-null values.
   */
  public RoomConfigBinding(@NonNull ConstraintLayout root, @NonNull TextView configTitleText,
      @NonNull RoundedImageView coverImage, @NonNull TextView coverTitleText,
      @NonNull Button createRoomButton, @NonNull TextView effectNameText,
      @NonNull TextView encryptTitleText, @NonNull LoadingView loadingView,
      @NonNull TextView nameCountText, @NonNull EditText nameEdit, @NonNull TextView nameTitleText,
      @NonNull FrameLayout selectEffectLayout, @NonNull SwitchCompat switcher,
      @NonNull TitleBarHolder titleBar, @NonNull VerificationCodeView verificationCodeView) {
    this.root = root;
    this.configTitleText = configTitleText;
    this.coverImage = coverImage;
    this.coverTitleText = coverTitleText;
    this.createRoomButton = createRoomButton;
    this.effectNameText = effectNameText;
    this.encryptTitleText = encryptTitleText;
    this.loadingView = loadingView;
    this.nameCountText = nameCountText;
    this.nameEdit = nameEdit;
    this.nameTitleText = nameTitleText;
    this.selectEffectLayout = selectEffectLayout;
    this.switcher = switcher;
    this.titleBar = titleBar;
    this.verificationCodeView = verificationCodeView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the root gets no container layout params and is not attached, so the caller
   * adds getRoot() itself.
   */
  @NonNull
  public static RoomConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so the layout root is returned rather than parent, then attaches
   * by hand only when attachToParent is true, in which case parent must be non-null.
   */
  @NonNull
  public static RoomConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492899, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomConfigBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its id for the error thrown after the block.
    String missingName;
    // Lookups follow this order. If loadView is absent, the six lookups before it have succeeded
    // and the error names loadView, while the seven after it never run.
    missingId: {
      missingName = "configTitle";
      TextView configTitleText = rootView.findViewById(R.id.configTitle);
      if (configTitleText == null) {
        break missingId;
      }

      missingName = "coverIv";
      RoundedImageView coverImage = rootView.findViewById(R.id.coverIv);
      if (coverImage == null) {
        break missingId;
      }

      missingName = "coverTitle";
      TextView coverTitleText = rootView.findViewById(R.id.coverTitle);
      if (coverTitleText == null) {
        break missingId;
      }

      missingName = "createRoomBt";
      Button createRoomButton = rootView.findViewById(R.id.createRoomBt);
      if (createRoomButton == null) {
        break missingId;
      }

      missingName = "effectNameTv";
      TextView effectNameText = rootView.findViewById(R.id.effectNameTv);
      if (effectNameText == null) {
        break missingId;
      }

      missingName = "encryptTitleTv";
      TextView encryptTitleText = rootView.findViewById(R.id.encryptTitleTv);
      if (encryptTitleText == null) {
        break missingId;
      }

      missingName = "loadView";
      LoadingView loadingView = rootView.findViewById(R.id.loadView);
      if (loadingView == null) {
        break missingId;
      }

      missingName = "nameCountHint";
      TextView nameCountText = rootView.findViewById(R.id.nameCountHint);
      if (nameCountText == null) {
        break missingId;
      }

      missingName = "nameEt";
      EditText nameEdit = rootView.findViewById(R.id.nameEt);
      if (nameEdit == null) {
        break missingId;
      }

      missingName = "nameTitle";
      TextView nameTitleText = rootView.findViewById(R.id.nameTitle);
      if (nameTitleText == null) {
        break missingId;
      }

      missingName = "selectEffect";
      FrameLayout selectEffectLayout = rootView.findViewById(R.id.selectEffect);
      if (selectEffectLayout == null) {
        break missingId;
      }

      missingName = "switcher";
      // Here the id name and the field name are both switcher, so the error message matches the
      // field, unlike most lookups in this class.
      SwitchCompat switcher = rootView.findViewById(R.id.switcher);
      if (switcher == null) {
        break missingId;
      }

      missingName = "titleBar";
      // Fetched as a plain View and null-checked first, so TitleBarHolder.bind is called only with
      // a found view.
      View titleBarView = rootView.findViewById(R.id.titleBar);
      if (titleBarView == null) {
        break missingId;
      }
      TitleBarHolder titleBar = TitleBarHolder.bind(titleBarView);

      missingName = "verificationCodeView";
      VerificationCodeView verificationCodeView = rootView.findViewById(R.id.verificationCodeView);
      if (verificationCodeView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new RoomConfigBinding((ConstraintLayout) rootView, configTitleText, coverImage,
          coverTitleText, createRoomButton, effectNameText, encryptTitleText, loadingView,
          nameCountText, nameEdit, nameTitleText, selectEffectLayout, switcher, titleBar,
          verificationCodeView);
    }
    // missingName holds the id name of the lookup that broke out, for example switcher when that
    // SwitchCompat is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
