/*
 * Wraps an already-inflated view tree holding a RecyclerView, two ImageViews and two TextViews
 * under a ConstraintLayout root. Binding works only through bind on a tree the caller supplies.
 * That tree must have a ConstraintLayout root and all five children, or bind throws.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltarel.venus.R;

public final class GameListBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView gameMoreIv;

  @NonNull
  public final ImageView gameNullIv;

  @NonNull
  public final TextView gameNullTv;

  @NonNull
  public final RecyclerView gameRv;

  @NonNull
  public final TextView gameTitleTv;

  /**
   * Takes the views without checks; bind is the route that guarantees none of them is null.
   */
  public GameListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView gameMoreIv,
      @NonNull ImageView gameNullIv, @NonNull TextView gameNullTv, @NonNull RecyclerView gameRv,
      @NonNull TextView gameTitleTv) {
    this.rootView = rootView;
    this.gameMoreIv = gameMoreIv;
    this.gameNullIv = gameNullIv;
    this.gameNullTv = gameNullTv;
    this.gameRv = gameRv;
    this.gameTitleTv = gameTitleTv;
  }

  @NonNull
  public static GameListBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Five lookups run in declared order. The first null one sets the reported name and jumps to
    // the throw below, skipping the rest.
    missingId: {
      missingId = "gameMoreIv";
      ImageView gameMoreIv = (ImageView) rootView.findViewById(R.id.game_more_iv);
      if (gameMoreIv == null) {
        break missingId;
      }

      missingId = "gameNullIv";
      ImageView gameNullIv = (ImageView) rootView.findViewById(R.id.game_null_iv);
      if (gameNullIv == null) {
        break missingId;
      }

      missingId = "gameNullTv";
      TextView gameNullTv = (TextView) rootView.findViewById(R.id.game_null_tv);
      if (gameNullTv == null) {
        break missingId;
      }

      missingId = "gameRv";
      // If a view with the game_rv id is not a RecyclerView, this cast throws ClassCastException
      // rather than the NullPointerException below.
      RecyclerView gameRv = (RecyclerView) rootView.findViewById(R.id.game_rv);
      if (gameRv == null) {
        break missingId;
      }

      missingId = "gameTitleTv";
      TextView gameTitleTv = (TextView) rootView.findViewById(R.id.game_title_tv);
      if (gameTitleTv == null) {
        break missingId;
      }

      return new GameListBinding((ConstraintLayout) rootView, gameMoreIv, gameNullIv, gameNullTv,
          gameRv, gameTitleTv);
    }
    // Reached only by a break, with missingId naming the absent view, as in "Missing required view
    // with ID: gameNullTv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
