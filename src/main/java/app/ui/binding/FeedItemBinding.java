/*
 * Wraps an inflated feed item layout in a holder with one final field per child view, so callers
 * reach views without repeated lookups. Callers either use inflate, which builds the view tree and
 * then hands it to bind, or pass a tree they already have straight to bind. bind looks up each
 * required id under the root and stops at the first one that is absent with a
 * NullPointerException; otherwise it calls the constructor, which sets every field once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seltarel.common.image.NetImageView;
import cn.seltarel.common.image.RoundedImageView;

/**
 * Holds the root view of the layout and every child view that has an id.
 */
public final class FeedItemBinding {
  /**
   * Same object that was passed to bind, cast to LinearLayout, so it is the top of the tree that
   * the other fields live in.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ConstraintLayout csContent;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final NetImageView ivImage;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountX;

  @NonNull
  public final TextView tvNick;

  public FeedItemBinding(@NonNull LinearLayout root, @NonNull ConstraintLayout csContent,
      @NonNull RoundedImageView ivAvatar, @NonNull NetImageView ivImage,
      @NonNull LinearLayout llCount, @NonNull TextView tvContent, @NonNull TextView tvCount,
      @NonNull TextView tvCountX, @NonNull TextView tvNick) {
    this.root = root;
    this.csContent = csContent;
    this.ivAvatar = ivAvatar;
    this.ivImage = ivImage;
    this.llCount = llCount;
    this.tvContent = tvContent;
    this.tvCount = tvCount;
    this.tvCountX = tvCountX;
    this.tvNick = tvNick;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params for the root, and
    // the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params. Attaching is
    // always false here and is done by hand below, so one path serves both modes.
    View root = inflater.inflate(2131492983, parent, false);
    // If attachToParent is true, parent must not be null, because addView on a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is attached before binding, so if bind throws, the view remains in the parent.
    return bind(root);
  }

  @NonNull
  public static FeedItemBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is named in the exception.
    String missingId;
    missingId: {
      ConstraintLayout csContent = rootView.findViewById(cn.seltarel.chat.R.id.csContent);
      if (csContent == null) {
        missingId = "csContent";
        break missingId;
      }
      RoundedImageView ivAvatar = rootView.findViewById(cn.seltarel.chat.R.id.ivAvatar);
      if (ivAvatar == null) {
        missingId = "ivAvatar";
        break missingId;
      }
      // Lookups run in this order. If ivImage and tvNick are both absent, the message reads
      // "Missing required view with ID: ivImage".
      NetImageView ivImage = rootView.findViewById(cn.seltarel.chat.R.id.ivImage);
      if (ivImage == null) {
        missingId = "ivImage";
        break missingId;
      }
      LinearLayout llCount = rootView.findViewById(cn.seltarel.chat.R.id.llCount);
      if (llCount == null) {
        missingId = "llCount";
        break missingId;
      }
      TextView tvContent = rootView.findViewById(cn.seltarel.chat.R.id.tvContent);
      if (tvContent == null) {
        missingId = "tvContent";
        break missingId;
      }
      TextView tvCount = rootView.findViewById(cn.seltarel.chat.R.id.tvCount);
      if (tvCount == null) {
        missingId = "tvCount";
        break missingId;
      }
      TextView tvCountX = rootView.findViewById(cn.seltarel.chat.R.id.tvCountX);
      if (tvCountX == null) {
        missingId = "tvCountX";
        break missingId;
      }
      TextView tvNick = rootView.findViewById(cn.seltarel.chat.R.id.tvNick);
      if (tvNick == null) {
        missingId = "tvNick";
        break missingId;
      }
      // Runs only after all eight lookups succeed. If the root is not a LinearLayout, a
      // ClassCastException is thrown here.
      return new FeedItemBinding((LinearLayout) rootView, csContent, ivAvatar, ivImage, llCount,
          tvContent, tvCount, tvCountX, tvNick);
    }
    // Reached only through a break, so missingId is always set at this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
