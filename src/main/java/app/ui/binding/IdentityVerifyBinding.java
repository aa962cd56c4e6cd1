/*
 * Holds the views of a ConstraintLayout-rooted layout: a dismiss image, three text views and two
 * VenusEditText inputs. inflate creates the tree from a fixed layout resource and passes its root
 * to bind. bind resolves each child by id and returns a filled instance, or throws a
 * NullPointerException naming the first view it could not find. Callers read and write the inputs
 * through the public final fields after binding.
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

import cn.seltarel.venus.view.edittext.VenusEditText;

public final class IdentityVerifyBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView dismissIcon;

  @NonNull
  public final TextView identityVerify;

  @NonNull
  public final TextView playVerify;

  @NonNull
  public final TextView verifyHint;

  @NonNull
  public final VenusEditText verifyIdNumber;

  @NonNull
  public final VenusEditText verifyName;

  public IdentityVerifyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dismissIcon,
      @NonNull TextView identityVerify, @NonNull TextView playVerify,
      @NonNull TextView verifyHint, @NonNull VenusEditText verifyIdNumber,
      @NonNull VenusEditText verifyName) {
    this.rootView = rootView;
    this.dismissIcon = dismissIcon;
    this.identityVerify = identityVerify;
    this.playVerify = playVerify;
    this.verifyHint = verifyHint;
    this.verifyIdNumber = verifyIdNumber;
    this.verifyName = verifyName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdentityVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdentityVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root instead of the parent. A true
    // attachToParent with a null parent would fail at addView.
    View root = inflater.inflate(2131492913, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdentityVerifyBinding bind(@NonNull View rootView) {
    String missingId;
    // Views are checked in declaration order, and a break carries the reported name to the throw
    // after the block. The reported names are resource entry names and can differ from the field
    // names, for example playVerify is reported as playVerifyTv.
    missingId: {
      ImageView dismissIcon = rootView.findViewById(2131296472);
      if (dismissIcon == null) {
        missingId = "btnDismissIv";
        break missingId;
      }

      TextView identityVerify = rootView.findViewById(2131297116);
      if (identityVerify == null) {
        missingId = "identityVerifyTv";
        break missingId;
      }

      TextView playVerify = rootView.findViewById(2131297697);
      if (playVerify == null) {
        missingId = "playVerifyTv";
        break missingId;
      }

      TextView verifyHint = rootView.findViewById(2131298641);
      if (verifyHint == null) {
        missingId = "verifyHintTv";
        break missingId;
      }

      // Both inputs are VenusEditText, so the lookup result is assigned to that type. The cast
      // happens inside findViewById's generic return and fails if the view has another class.
      VenusEditText verifyIdNumber = rootView.findViewById(2131298642);
      if (verifyIdNumber == null) {
        missingId = "verifyIdNumberEt";
        break missingId;
      }

      VenusEditText verifyName = rootView.findViewById(2131298643);
      if (verifyName == null) {
        missingId = "verifyNameEt";
        break missingId;
      }

      // Three TextView arguments and two VenusEditText arguments share types, so their order here
      // must match the constructor parameters exactly.
      return new IdentityVerifyBinding((ConstraintLayout) rootView, dismissIcon, identityVerify,
          playVerify, verifyHint, verifyIdNumber, verifyName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
