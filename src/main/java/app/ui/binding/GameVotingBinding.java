/*
 * Binds a layout rooted in a ConstraintLayout to six typed children: four LinearLayouts, an
 * ImageView and a TextView. inflate creates the tree, attaches it only on request and delegates to
 * bind. bind resolves the six ids in order and either throws NullPointerException naming the first
 * absent one or returns an instance whose fields are all non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seltarel.venus.R;

public final class GameVotingBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout closeGameLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout enterDayTimeLayout;

  @NonNull
  public final LinearLayout enterNightLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout votingLayout;

  public GameVotingBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout closeGameLayout,
      @NonNull ImageView closeImage, @NonNull LinearLayout enterDayTimeLayout,
      @NonNull LinearLayout enterNightLayout, @NonNull TextView titleText,
      @NonNull LinearLayout votingLayout) {
    this.root = root;
    this.closeGameLayout = closeGameLayout;
    this.closeImage = closeImage;
    this.enterDayTimeLayout = enterDayTimeLayout;
    this.enterNightLayout = enterNightLayout;
    this.titleText = titleText;
    this.votingLayout = votingLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GameVotingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root, then adds it to
   * parent by hand. attachToParent true with a null parent throws NullPointerException.
   */
  @NonNull
  public static GameVotingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492975, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameVotingBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its id for the error thrown after the block.
    String missingName;
    // With both closeIv and titleTv absent, the error names closeIv, the second lookup, and
    // titleTv is never reached.
    missingId: {
      missingName = "closeGameView";
      LinearLayout closeGameLayout = rootView.findViewById(R.id.closeGameView);
      if (closeGameLayout == null) {
        break missingId;
      }

      missingName = "closeIv";
      // The generic findViewById casts at assignment, so a view of another type under closeIv
      // fails here with ClassCastException.
      ImageView closeImage = rootView.findViewById(R.id.closeIv);
      if (closeImage == null) {
        break missingId;
      }

      missingName = "enterDayTime";
      LinearLayout enterDayTimeLayout = rootView.findViewById(R.id.enterDayTime);
      if (enterDayTimeLayout == null) {
        break missingId;
      }

      missingName = "enterNight";
      LinearLayout enterNightLayout = rootView.findViewById(R.id.enterNight);
      if (enterNightLayout == null) {
        break missingId;
      }

      missingName = "titleTv";
      TextView titleText = rootView.findViewById(R.id.titleTv);
      if (titleText == null) {
        break missingId;
      }

      missingName = "votingView";
      LinearLayout votingLayout = rootView.findViewById(R.id.votingView);
      if (votingLayout == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; it runs only after all
      // six lookups succeed.
      return new GameVotingBinding((ConstraintLayout) rootView, closeGameLayout, closeImage,
          enterDayTimeLayout, enterNightLayout, titleText, votingLayout);
    }
    // Failing here rather than returning null means a caller never holds a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
