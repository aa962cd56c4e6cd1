/*
 * Gives typed access to the ten child views of a FrameLayout-rooted layout: three EditText inputs,
 * a close image, three LinearLayout rows and three text views. Both inflate overloads create the
 * tree from one layout resource and route its root through bind. bind looks up every child by id
 * in a set order and throws a NullPointerException naming the first one absent; only when all are
 * found does it build the instance. All fields are final, so an instance keeps the same views for
 * its lifetime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PackageSendBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EditText etDiamond;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final EditText etPackageCount;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llDiamond;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final LinearLayout llPackage;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters come in runs of the same type, three EditText, three LinearLayout and three
   * TextView, so the assignment order below is what keeps each field on its own view.
   */
  public PackageSendBinding(@NonNull FrameLayout rootView, @NonNull EditText etDiamond,
      @NonNull EditText etMessage, @NonNull EditText etPackageCount, @NonNull ImageView ivClose,
      @NonNull LinearLayout llDiamond, @NonNull LinearLayout llMessage,
      @NonNull LinearLayout llPackage, @NonNull TextView tvDiamond, @NonNull TextView tvSend,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etDiamond = etDiamond;
    this.etMessage = etMessage;
    this.etPackageCount = etPackageCount;
    this.ivClose = ivClose;
    this.llDiamond = llDiamond;
    this.llMessage = llMessage;
    this.llPackage = llPackage;
    this.tvDiamond = tvDiamond;
    this.tvSend = tvSend;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root's layout params unresolved until a container adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the FrameLayout root itself rather than the parent. When
    // attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(2131493035, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageSendBinding bind(@NonNull View rootView) {
    String missingId;
    // Every failed lookup assigns missingId before breaking, which the throw after the block
    // needs. The checks stop at the first absent view, so later ones are not reported even if also
    // missing.
    missingId: {
      EditText etDiamond = rootView.findViewById(2131296827);
      if (etDiamond == null) {
        missingId = "etDiamond";
        break missingId;
      }

      EditText etMessage = rootView.findViewById(2131296828);
      if (etMessage == null) {
        missingId = "etMessage";
        break missingId;
      }

      EditText etPackageCount = rootView.findViewById(2131296829);
      if (etPackageCount == null) {
        missingId = "etPackageCount";
        break missingId;
      }

      // A lookup only proves the id exists somewhere under the root; it does not check the
      // layout's structure, and the typed assignment fails with ClassCastException if the view's
      // class differs.
      ImageView ivClose = rootView.findViewById(2131297191);
      if (ivClose == null) {
        missingId = "ivClose";
        break missingId;
      }

      LinearLayout llDiamond = rootView.findViewById(2131297364);
      if (llDiamond == null) {
        missingId = "llDiamond";
        break missingId;
      }

      LinearLayout llMessage = rootView.findViewById(2131297366);
      if (llMessage == null) {
        missingId = "llMessage";
        break missingId;
      }

      LinearLayout llPackage = rootView.findViewById(2131297367);
      if (llPackage == null) {
        missingId = "llPackage";
        break missingId;
      }

      TextView tvDiamond = rootView.findViewById(2131298360);
      if (tvDiamond == null) {
        missingId = "tvDiamond";
        break missingId;
      }

      TextView tvSend = rootView.findViewById(2131298378);
      if (tvSend == null) {
        missingId = "tvSend";
        break missingId;
      }

      TextView tvTitle = rootView.findViewById(2131298381);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // Same-typed arguments cannot be checked by the compiler, so this order must match the
      // constructor's parameter order exactly. The root cast fails if the root is not a
      // FrameLayout.
      return new PackageSendBinding((FrameLayout) rootView, etDiamond, etMessage, etPackageCount,
          ivClose, llDiamond, llMessage, llPackage, tvDiamond, tvSend, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
