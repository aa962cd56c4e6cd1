/*
 * Binds a ConstraintLayout-rooted layout to a RecyclerView, an ImageView and two TextViews.
 * inflate builds the tree, attaches it only when asked and hands it to bind. bind resolves the
 * four ids in order and throws NullPointerException naming the first one absent; otherwise every
 * field of the result is non-null.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.seltarel.venus.R;

public final class PhotoAlbumBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView closedImage;

  @NonNull
  public final TextView photoConfirmText;

  @NonNull
  public final RecyclerView photoAlbumRecycler;

  @NonNull
  public final TextView photoTitleText;

  /**
   * The RecyclerView is the second parameter although it is declared after closedImage and
   * photoConfirmText among the fields; bind passes it in this position.
   */
  public PhotoAlbumBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView photoAlbumRecycler,
      @NonNull ImageView closedImage, @NonNull TextView photoConfirmText,
      @NonNull TextView photoTitleText) {
    this.root = root;
    this.photoAlbumRecycler = photoAlbumRecycler;
    this.closedImage = closedImage;
    this.photoConfirmText = photoConfirmText;
    this.photoTitleText = photoTitleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PhotoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(2131493023, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoAlbumBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its id for the error thrown after the block.
    String missingName;
    missingId: {
      // Order matters only for the error: with photoClosedIv and photoTitleTxt both absent, the
      // message names photoClosedIv.
      missingName = "photoAlbumRv";
      RecyclerView photoAlbumRecycler = rootView.findViewById(R.id.photoAlbumRv);
      if (photoAlbumRecycler == null) {
        break missingId;
      }

      missingName = "photoClosedIv";
      ImageView closedImage = rootView.findViewById(R.id.photoClosedIv);
      if (closedImage == null) {
        break missingId;
      }

      missingName = "photoConfirmTxt";
      TextView photoConfirmText = rootView.findViewById(R.id.photoConfirmTxt);
      if (photoConfirmText == null) {
        break missingId;
      }

      missingName = "photoTitleTxt";
      TextView photoTitleText = rootView.findViewById(R.id.photoTitleTxt);
      if (photoTitleText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. The arguments follow constructor
      // order, with the recycler first after the root.
      return new PhotoAlbumBinding((ConstraintLayout) rootView, photoAlbumRecycler, closedImage,
          photoConfirmText, photoTitleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
