/*
 * Binds R.layout.game_status, a ConstraintLayout root, to seven typed children. These are a close
 * image, two VenusEditText inputs each declared beside a TextView of similar name, a save text and
 * a title text. The inflate overloads create the view tree and hand it to bind. bind looks up the
 * children in declaration order and throws a NullPointerException naming the first absent one. The
 * binding holds only final references and does no further work.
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

import cn.seltarel.venus.R;

public final class GameStatusBinding {
  /**
   * Layout root, returned by getRoot. bind casts the view it is given to ConstraintLayout, so a
   * different root type fails with ClassCastException before any binding exists.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView gameStatusClosedIv;

  /**
   * Typed as VenusEditText; the lookup result is converted to this type through the assignment, so
   * the matching XML element must be compatible.
   */
  @NonNull
  public final VenusEditText gameStatusContentEdt;

  @NonNull
  public final TextView gameStatusContentTxt;

  @NonNull
  public final VenusEditText gameStatusNameEdt;

  @NonNull
  public final TextView gameStatusNameTxt;

  @NonNull
  public final TextView gameStatusSaveTxt;

  @NonNull
  public final TextView gameStatusTitleTxt;

  public GameStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gameStatusClosedIv, @NonNull VenusEditText gameStatusContentEdt,
      @NonNull TextView gameStatusContentTxt, @NonNull VenusEditText gameStatusNameEdt,
      @NonNull TextView gameStatusNameTxt, @NonNull TextView gameStatusSaveTxt,
      @NonNull TextView gameStatusTitleTxt) {
    this.rootView = rootView;
    this.gameStatusClosedIv = gameStatusClosedIv;
    this.gameStatusContentEdt = gameStatusContentEdt;
    this.gameStatusContentTxt = gameStatusContentTxt;
    this.gameStatusNameEdt = gameStatusNameEdt;
    this.gameStatusNameTxt = gameStatusNameTxt;
    this.gameStatusSaveTxt = gameStatusSaveTxt;
    this.gameStatusTitleTxt = gameStatusTitleTxt;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.game_status_closed_iv;
      missingId = "gameStatusClosedIv";
      ImageView gameStatusClosedIv = rootView.findViewById(id);
      if (gameStatusClosedIv == null) {
        break missingId;
      }

      id = R.id.game_status_content_edt;
      missingId = "gameStatusContentEdt";
      VenusEditText gameStatusContentEdt = rootView.findViewById(id);
      if (gameStatusContentEdt == null) {
        break missingId;
      }

      id = R.id.game_status_content_txt;
      missingId = "gameStatusContentTxt";
      TextView gameStatusContentTxt = rootView.findViewById(id);
      if (gameStatusContentTxt == null) {
        break missingId;
      }

      id = R.id.game_status_name_edt;
      missingId = "gameStatusNameEdt";
      VenusEditText gameStatusNameEdt = rootView.findViewById(id);
      if (gameStatusNameEdt == null) {
        break missingId;
      }

      id = R.id.game_status_name_txt;
      missingId = "gameStatusNameTxt";
      TextView gameStatusNameTxt = rootView.findViewById(id);
      if (gameStatusNameTxt == null) {
        break missingId;
      }

      id = R.id.game_status_save_txt;
      missingId = "gameStatusSaveTxt";
      TextView gameStatusSaveTxt = rootView.findViewById(id);
      if (gameStatusSaveTxt == null) {
        break missingId;
      }

      id = R.id.game_status_title_txt;
      missingId = "gameStatusTitleTxt";
      TextView gameStatusTitleTxt = rootView.findViewById(id);
      if (gameStatusTitleTxt == null) {
        break missingId;
      }

      return new GameStatusBinding((ConstraintLayout) rootView, gameStatusClosedIv,
          gameStatusContentEdt, gameStatusContentTxt, gameStatusNameEdt, gameStatusNameTxt,
          gameStatusSaveTxt, gameStatusTitleTxt);
    }
    // Example: with the close image, both content views and the name input all resolved but
    // game_status_name_txt absent, the message ends in "gameStatusNameTxt". gameStatusSaveTxt and
    // gameStatusTitleTxt are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
