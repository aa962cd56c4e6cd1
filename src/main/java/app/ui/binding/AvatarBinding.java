/*
 * Gives typed access to the views of the fragment_avatar layout, one image and three text views
 * under a ConstraintLayout root. inflate creates the layout and hands its root to bind. bind looks
 * the children up one by one and either builds the binding or throws naming the first absent
 * child. No child is wrapped in a nested binding, so every field is the view the lookup returned.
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

import cn.seltarel.venus.R;

public final class AvatarBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarBgIv;

  @NonNull
  public final TextView avatarCancelTxt;

  @NonNull
  public final TextView avatarMaterialTxt;

  @NonNull
  public final TextView avatarPhotoAlbumTxt;

  public AvatarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarBgIv,
      @NonNull TextView avatarCancelTxt, @NonNull TextView avatarMaterialTxt,
      @NonNull TextView avatarPhotoAlbumTxt) {
    this.rootView = rootView;
    this.avatarBgIv = avatarBgIv;
    this.avatarCancelTxt = avatarCancelTxt;
    this.avatarMaterialTxt = avatarMaterialTxt;
    this.avatarPhotoAlbumTxt = avatarPhotoAlbumTxt;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is only used for layout params here; attaching, if asked for, happens in the next
    // step through addView. That needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarBinding bind(@NonNull View rootView) {
    // Binds each required child in order; the first one missing is reported by name.
    String missingId;
    // For example, if avatar_cancel_txt is absent, the break leaves missingId as
    // "avatarCancelTxt". avatar_material_txt and avatar_photo_album_txt are then never looked up.
    missingId: {
      missingId = "avatarBgIv";
      ImageView avatarBgIv = rootView.findViewById(R.id.avatar_bg_iv);
      if (avatarBgIv == null) {
        break missingId;
      }

      missingId = "avatarCancelTxt";
      TextView avatarCancelTxt = rootView.findViewById(R.id.avatar_cancel_txt);
      if (avatarCancelTxt == null) {
        break missingId;
      }

      missingId = "avatarMaterialTxt";
      TextView avatarMaterialTxt = rootView.findViewById(R.id.avatar_material_txt);
      if (avatarMaterialTxt == null) {
        break missingId;
      }

      missingId = "avatarPhotoAlbumTxt";
      TextView avatarPhotoAlbumTxt = rootView.findViewById(R.id.avatar_photo_album_txt);
      if (avatarPhotoAlbumTxt == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null. The root cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new AvatarBinding((ConstraintLayout) rootView, avatarBgIv, avatarCancelTxt,
          avatarMaterialTxt, avatarPhotoAlbumTxt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
