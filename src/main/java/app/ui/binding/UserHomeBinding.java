/*
 * Gives typed access to the activity_user_home layout. This includes buttons, titles, a status-bar
 * view, a NestedScrollView and three included sub-layouts under a ConstraintLayout root. inflate
 * creates the layout and passes its root to bind. bind resolves children in a fixed order. Each
 * included sub-layout is wrapped in its own binding (GameListBinding twice, MineInfoBinding once)
 * right after it is found. A failure anywhere stops the process before the constructor runs.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import cn.seltarel.base.view.IconButtonTextView;
import cn.seltarel.venus.R;

public final class UserHomeBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IconButtonTextView btnBack;

  @NonNull
  public final IconButtonTextView btnMore;

  /**
   * layoutGame and layoutStar share the GameListBinding type but come from different ids. Each
   * holds its own binding of a separate included view.
   */
  @NonNull
  public final GameListBinding layoutGame;

  @NonNull
  public final GameListBinding layoutStar;

  /**
   * Despite its name, this field holds a MineInfoBinding, not a ConstraintLayout. Callers reach
   * the included layout's views through it.
   */
  @NonNull
  public final MineInfoBinding mineBaseInfoCl;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvRightTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewStatusBar;

  public UserHomeBinding(@NonNull ConstraintLayout rootView, @NonNull IconButtonTextView btnBack,
      @NonNull IconButtonTextView btnMore, @NonNull GameListBinding layoutGame,
      @NonNull GameListBinding layoutStar, @NonNull MineInfoBinding mineBaseInfoCl,
      @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout titleBar,
      @NonNull TextView tvRightTitle, @NonNull TextView tvTitle,
      @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMore = btnMore;
    this.layoutGame = layoutGame;
    this.layoutStar = layoutStar;
    this.mineBaseInfoCl = mineBaseInfoCl;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.tvRightTitle = tvRightTitle;
    this.tvTitle = tvTitle;
    this.viewStatusBar = viewStatusBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserHomeBinding bind(@NonNull View rootView) {
    // Binds each required child in order; the first one missing is reported by name.
    String missingId;
    missingId: {
      missingId = "btnBack";
      IconButtonTextView btnBack = rootView.findViewById(R.id.btn_back);
      if (btnBack == null) {
        break missingId;
      }

      missingId = "btnMore";
      IconButtonTextView btnMore = rootView.findViewById(R.id.btn_more);
      if (btnMore == null) {
        break missingId;
      }

      missingId = "layoutGame";
      // The included view is first checked for null, then wrapped. A missing layout_game reports
      // "layoutGame" and GameListBinding.bind is not called.
      View layoutGame = rootView.findViewById(R.id.layout_game);
      if (layoutGame == null) {
        break missingId;
      }
      GameListBinding bindingLayoutGame = GameListBinding.bind(layoutGame);

      missingId = "layoutStar";
      View layoutStar = rootView.findViewById(R.id.layout_star);
      if (layoutStar == null) {
        break missingId;
      }
      // A second GameListBinding.bind call on a different view, so the two game-list bindings
      // share no view references.
      GameListBinding bindingLayoutStar = GameListBinding.bind(layoutStar);

      missingId = "mineBaseInfoCl";
      View mineBaseInfoCl = rootView.findViewById(R.id.mine_base_info_cl);
      if (mineBaseInfoCl == null) {
        break missingId;
      }
      // If a child looked up after this one is missing, the three nested bindings built so far are
      // discarded along with everything else.
      MineInfoBinding bindingMineBaseInfoCl = MineInfoBinding.bind(mineBaseInfoCl);

      missingId = "scrollView";
      NestedScrollView scrollView = rootView.findViewById(R.id.scroll_view);
      if (scrollView == null) {
        break missingId;
      }

      missingId = "titleBar";
      // titleBar is a ConstraintLayout found directly, not wrapped. Buttons and titles are looked
      // up from the root, not from inside it.
      ConstraintLayout titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "tvRightTitle";
      TextView tvRightTitle = rootView.findViewById(R.id.tv_right_title);
      if (tvRightTitle == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "viewStatusBar";
      View viewStatusBar = rootView.findViewById(R.id.view_status_bar);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The nested bindings are passed in place of the raw included views. The root cast requires
      // a ConstraintLayout.
      return new UserHomeBinding((ConstraintLayout) rootView, btnBack, btnMore, bindingLayoutGame,
          bindingLayoutStar, bindingMineBaseInfoCl, scrollView, titleBar, tvRightTitle, tvTitle,
          viewStatusBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
