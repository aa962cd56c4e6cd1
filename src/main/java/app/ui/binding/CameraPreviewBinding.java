/*
 * Holds typed references to the views of one inflated layout, so callers reach its
 * IconButtonTextView, ConstraintLayouts, RoundedImageView, LoadingView, ClipTextureView, text
 * views and cover view without repeated lookups. The call path runs from inflate to bind to the
 * constructor. inflate creates the view tree from a layout resource and may add it to a parent,
 * then hands it to bind. bind finds fifteen child views by ID and throws if any is absent. Every
 * field is final and set once in the constructor, and getRoot returns the root that was passed in.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seltarel.base.view.IconButtonTextView;
import cn.seltarel.common.image.RoundedImageView;
import cn.seltarel.common.view.LoadingView;
import cn.seltarel.venus.view.camera.ClipTextureView;

public final class CameraPreviewBinding {
  /**
   * The top view handed to bind. bind casts it to ConstraintLayout, so a layout with another root
   * class fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IconButtonTextView btnBack;

  @NonNull
  public final ConstraintLayout csAction;

  @NonNull
  public final ConstraintLayout csExample;

  @NonNull
  public final RoundedImageView ivImage;

  @NonNull
  public final LoadingView loadView;

  /**
   * bind looks this up as a ClipTextureView. If the view with this ID is of an unrelated class,
   * the assignment in bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ClipTextureView rtvPreview;

  @NonNull
  public final TextView tvAuth;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvNotice1;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvTakePhoto;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewCover;

  public CameraPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconButtonTextView btnBack, @NonNull ConstraintLayout csAction,
      @NonNull ConstraintLayout csExample, @NonNull RoundedImageView ivImage,
      @NonNull LoadingView loadView, @NonNull ClipTextureView rtvPreview, @NonNull TextView tvAuth,
      @NonNull TextView tvNotice, @NonNull TextView tvNotice1, @NonNull TextView tvOk,
      @NonNull TextView tvRetry, @NonNull TextView tvTakePhoto, @NonNull TextView tvTips,
      @NonNull TextView tvTitle, @NonNull View viewCover) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.csAction = csAction;
    this.csExample = csExample;
    this.ivImage = ivImage;
    this.loadView = loadView;
    this.rtvPreview = rtvPreview;
    this.tvAuth = tvAuth;
    this.tvNotice = tvNotice;
    this.tvNotice1 = tvNotice1;
    this.tvOk = tvOk;
    this.tvRetry = tvRetry;
    this.tvTakePhoto = tvTakePhoto;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.viewCover = viewCover;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asked to attach. The parent still
    // lets the inflater build layout params for the root. Attaching by hand below keeps the
    // returned view the layout's own root; with attach true the inflater would return the parent
    // instead.
    View root = inflater.inflate(2131492917, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraPreviewBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the name of the first missing one is reported.
    String missingId;
    // Labeled block: a failed lookup breaks out to the throw below, while full success returns
    // from inside the block, so the throw runs only on a miss. Example: if tvOk is absent, the
    // first nine lookups succeed, the message reads "Missing required view with ID: tvOk", and the
    // five later lookups never run.
    missingId: {
      missingId = "btnBack";
      IconButtonTextView btnBack = rootView.findViewById(2131296471);
      if (btnBack == null) {
        break missingId;
      }

      missingId = "csAction";
      ConstraintLayout csAction = rootView.findViewById(2131296704);
      if (csAction == null) {
        break missingId;
      }

      missingId = "csExample";
      ConstraintLayout csExample = rootView.findViewById(2131296711);
      if (csExample == null) {
        break missingId;
      }

      missingId = "ivImage";
      RoundedImageView ivImage = rootView.findViewById(2131297250);
      if (ivImage == null) {
        break missingId;
      }

      missingId = "loadView";
      LoadingView loadView = rootView.findViewById(2131297391);
      if (loadView == null) {
        break missingId;
      }

      missingId = "rtvPreview";
      ClipTextureView rtvPreview = rootView.findViewById(2131297891);
      if (rtvPreview == null) {
        break missingId;
      }

      missingId = "tvAuth";
      TextView tvAuth = rootView.findViewById(2131298409);
      if (tvAuth == null) {
        break missingId;
      }

      missingId = "tvNotice";
      TextView tvNotice = rootView.findViewById(2131298514);
      if (tvNotice == null) {
        break missingId;
      }

      missingId = "tvNotice1";
      TextView tvNotice1 = rootView.findViewById(2131298515);
      if (tvNotice1 == null) {
        break missingId;
      }

      missingId = "tvOk";
      TextView tvOk = rootView.findViewById(2131298520);
      if (tvOk == null) {
        break missingId;
      }

      missingId = "tvRetry";
      TextView tvRetry = rootView.findViewById(2131298545);
      if (tvRetry == null) {
        break missingId;
      }

      missingId = "tvTakePhoto";
      TextView tvTakePhoto = rootView.findViewById(2131298580);
      if (tvTakePhoto == null) {
        break missingId;
      }

      missingId = "tvTips";
      TextView tvTips = rootView.findViewById(2131298589);
      if (tvTips == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(2131298590);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "viewCover";
      View viewCover = rootView.findViewById(2131298661);
      if (viewCover == null) {
        break missingId;
      }

      // The root is cast only after all fifteen lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new CameraPreviewBinding((ConstraintLayout) rootView, btnBack, csAction, csExample,
          ivImage, loadView, rtvPreview, tvAuth, tvNotice, tvNotice1, tvOk, tvRetry, tvTakePhoto,
          tvTips, tvTitle, viewCover);
    }
    // missingId is assigned before every break, so the message always names the lookup that
    // failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
