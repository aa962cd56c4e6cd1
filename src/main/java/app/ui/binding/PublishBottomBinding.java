/*
 * Binds the publish_bottom layout, which is inflated straight into a caller-supplied parent and
 * has no root of its own. For that reason rootView is the parent itself, inflate needs a parent,
 * and there is no getRoot. The binding holds the edit-info, poster and create-room rows with their
 * texts, plus two divider views. Any missing child raises a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.seltarel.venus.R;

public final class PublishBottomBinding {
  /**
   * This is whatever view bind was given; after inflate it is the caller's parent.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final View bottomLine0;

  @NonNull
  public final View bottomLine1;

  @NonNull
  public final LinearLayout createRoomLayout;

  @NonNull
  public final TextView createRoomText;

  @NonNull
  public final ImageView editGameInfoIcon;

  @NonNull
  public final LinearLayout editGameInfoLayout;

  @NonNull
  public final TextView editGameInfoText;

  @NonNull
  public final LinearLayout generatePosterLayout;

  @NonNull
  public final TextView generatePosterText;

  /**
   * Parameter order differs from the field declaration order, so arguments must follow this
   * signature.
   */
  public PublishBottomBinding(@NonNull View rootView, @NonNull LinearLayout editGameInfoLayout,
      @NonNull ImageView editGameInfoIcon, @NonNull TextView editGameInfoText,
      @NonNull LinearLayout generatePosterLayout, @NonNull TextView generatePosterText,
      @NonNull View bottomLine0, @NonNull View bottomLine1,
      @NonNull LinearLayout createRoomLayout, @NonNull TextView createRoomText) {
    this.rootView = rootView;
    this.editGameInfoLayout = editGameInfoLayout;
    this.editGameInfoIcon = editGameInfoIcon;
    this.editGameInfoText = editGameInfoText;
    this.generatePosterLayout = generatePosterLayout;
    this.generatePosterText = generatePosterText;
    this.bottomLine0 = bottomLine0;
    this.bottomLine1 = bottomLine1;
    this.createRoomLayout = createRoomLayout;
    this.createRoomText = createRoomText;
  }

  @NonNull
  public static PublishBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check gives an explicit failure, since without a parent there is nothing to inflate
    // into or bind against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated children to a non-null parent.
    inflater.inflate(R.layout.publish_bottom, parent);
    // Binds against the whole parent, so ids are searched across everything parent holds, not only
    // the views just added.
    return bind(parent);
  }

  @NonNull
  public static PublishBottomBinding bind(@NonNull View rootView) {
    // Remembers the name of the view being looked up so the error can report it.
    String missingId;
    // missingId names the lookup in progress. A break jumps to the throw, while finding all nine
    // views returns first.
    missingId: {
      missingId = "publishBottomEditGameInfoCl";
      LinearLayout publishBottomEditGameInfoCl = rootView.findViewById(R.id.publishBottomEditGameInfoCl);
      if (publishBottomEditGameInfoCl == null) {
        break missingId;
      }

      missingId = "publishBottomEditGameInfoIv";
      ImageView publishBottomEditGameInfoIv = rootView.findViewById(R.id.publishBottomEditGameInfoIv);
      if (publishBottomEditGameInfoIv == null) {
        break missingId;
      }

      missingId = "publishBottomEditGameInfoTxt";
      TextView publishBottomEditGameInfoTxt = rootView.findViewById(R.id.publishBottomEditGameInfoTxt);
      if (publishBottomEditGameInfoTxt == null) {
        break missingId;
      }

      missingId = "publishBottomGeneratePosterLl";
      LinearLayout publishBottomGeneratePosterLl = rootView.findViewById(R.id.publishBottomGeneratePosterLl);
      if (publishBottomGeneratePosterLl == null) {
        break missingId;
      }

      missingId = "publishBottomGeneratePosterTxt";
      TextView publishBottomGeneratePosterTxt = rootView.findViewById(R.id.publishBottomGeneratePosterTxt);
      if (publishBottomGeneratePosterTxt == null) {
        break missingId;
      }

      missingId = "publishBottomLine0";
      View publishBottomLine0 = rootView.findViewById(R.id.publishBottomLine0);
      if (publishBottomLine0 == null) {
        break missingId;
      }

      missingId = "publishBottomLine1";
      View publishBottomLine1 = rootView.findViewById(R.id.publishBottomLine1);
      if (publishBottomLine1 == null) {
        break missingId;
      }

      // The publishBottomTestCreateRoom ids fill the createRoomLayout and createRoomText fields.
      missingId = "publishBottomTestCreateRoomLl";
      LinearLayout publishBottomTestCreateRoomLl = rootView.findViewById(R.id.publishBottomTestCreateRoomLl);
      if (publishBottomTestCreateRoomLl == null) {
        break missingId;
      }

      missingId = "publishBottomTestCreateRoomTxt";
      TextView publishBottomTestCreateRoomTxt = rootView.findViewById(R.id.publishBottomTestCreateRoomTxt);
      if (publishBottomTestCreateRoomTxt == null) {
        break missingId;
      }

      // There is no cast: rootView is kept as a plain View because it is the caller's container.
      return new PublishBottomBinding(rootView, publishBottomEditGameInfoCl,
          publishBottomEditGameInfoIv, publishBottomEditGameInfoTxt,
          publishBottomGeneratePosterLl, publishBottomGeneratePosterTxt, publishBottomLine0,
          publishBottomLine1, publishBottomTestCreateRoomLl, publishBottomTestCreateRoomTxt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
