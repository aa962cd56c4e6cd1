/*
 * Binds the verification_code layout: a close icon, a LinearLayoutCompat container, an enter
 * Button and a VerificationCodeView under a ConstraintLayout root. inflate builds the tree. bind
 * looks up the four children in order and throws with the label of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seltarel.venus.R;
import cn.seltarel.venus.view.verify.VerificationCodeView;

public final class VerificationCodeBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final Button enterButton;

  /**
   * Typed as VerificationCodeView, so callers reach that class's own methods without a cast.
   */
  @NonNull
  public final VerificationCodeView codeView;

  public VerificationCodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIv,
      @NonNull LinearLayoutCompat contentLayout, @NonNull Button enterButton,
      @NonNull VerificationCodeView codeView) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.contentLayout = contentLayout;
    this.enterButton = enterButton;
    this.codeView = codeView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params; the
    // addView below attaches it, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificationCodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its binding name.
    String missingId;
    // The order is close icon, container, button, code view. If only the button is absent, the
    // message reads "Missing required view with ID: enterButton".
    missingId: {
      missingId = "closeIv";
      ImageView closeIv = rootView.findViewById(R.id.closeIv);
      if (closeIv == null) {
        break missingId;
      }

      missingId = "contentLl";
      LinearLayoutCompat contentLayout = rootView.findViewById(R.id.contentLl);
      if (contentLayout == null) {
        break missingId;
      }

      missingId = "enterButton";
      Button enterButton = rootView.findViewById(R.id.enterButton);
      if (enterButton == null) {
        break missingId;
      }

      missingId = "verificationCodeView";
      VerificationCodeView codeView = rootView.findViewById(R.id.verificationCodeView);
      if (codeView == null) {
        break missingId;
      }

      // All four children are confirmed non-null by now; a root that is not a ConstraintLayout
      // still throws ClassCastException on this cast.
      return new VerificationCodeBinding((ConstraintLayout) rootView, closeIv, contentLayout,
          enterButton, codeView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
