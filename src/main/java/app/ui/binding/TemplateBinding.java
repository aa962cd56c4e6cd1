/*
 * Gives typed access to the activity_template views: the ConstraintLayout root, eight directly
 * found children and a title bar. inflate builds the layout and calls bind, which checks each id
 * in turn and fails on the first one missing. The title bar view is not stored as found; it is
 * passed to TitleBarHolder.bind, and that result becomes the titleBinding field. getRoot returns
 * the root held in the rootView field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.titlebar.TitleBarHolder;

public final class TemplateBinding {
  public final ConstraintLayout rootView;

  public final ImageView arrowUpIv;

  public final ImageView coverGaussianBlurIv;

  public final RecyclerView coverRv;

  public final TextView gameContentTxt;

  public final TextView gameIntroduceTxt;

  public final NestedScrollView scrollView;

  /**
   * Declared as a plain View, so any view type at template_shadow_view satisfies its lookup.
   */
  public final View shadowView;

  public final TextView startCreateTxt;

  /**
   * Holds the TitleBarHolder that bind builds from the view at template_title_id, not that view
   * itself.
   */
  public final TitleBarHolder titleBinding;

  public TemplateBinding(ConstraintLayout rootView, ImageView arrowUpIv,
      ImageView coverGaussianBlurIv, RecyclerView coverRv,
      TextView gameContentTxt, TextView gameIntroduceTxt,
      NestedScrollView scrollView, View shadowView,
      TextView startCreateTxt, TitleBarHolder titleBinding) {
    this.rootView = rootView;
    this.arrowUpIv = arrowUpIv;
    this.coverGaussianBlurIv = coverGaussianBlurIv;
    this.coverRv = coverRv;
    this.gameContentTxt = gameContentTxt;
    this.gameIntroduceTxt = gameIntroduceTxt;
    this.scrollView = scrollView;
    this.shadowView = shadowView;
    this.startCreateTxt = startCreateTxt;
    this.titleBinding = titleBinding;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TemplateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TemplateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root rather than attaching it to parent, which still supplies
    // layout parameters. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TemplateBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    String missingId;
    // A failed lookup breaks to the throw with missingId naming that view. For example, a missing
    // template_scroll_view gives a message ending in templateScrollView and skips the three
    // lookups after it.
    missingId: {
      missingId = "templateArrowUpIv";
      ImageView arrowUpIv = rootView.findViewById(R.id.template_arrow_up_iv);
      if (arrowUpIv == null) {
        break missingId;
      }

      missingId = "templateCoverGaussianBlurIv";
      ImageView coverGaussianBlurIv = rootView.findViewById(R.id.template_cover_gaussian_blur_iv);
      if (coverGaussianBlurIv == null) {
        break missingId;
      }

      missingId = "templateCoverRv";
      RecyclerView coverRv = rootView.findViewById(R.id.template_cover_rv);
      if (coverRv == null) {
        break missingId;
      }

      missingId = "templateGameContentTxt";
      TextView gameContentTxt = rootView.findViewById(R.id.template_game_content_txt);
      if (gameContentTxt == null) {
        break missingId;
      }

      missingId = "templateGameIntroduceTxt";
      TextView gameIntroduceTxt = rootView.findViewById(R.id.template_game_introduce_txt);
      if (gameIntroduceTxt == null) {
        break missingId;
      }

      missingId = "templateScrollView";
      NestedScrollView scrollView = rootView.findViewById(R.id.template_scroll_view);
      if (scrollView == null) {
        break missingId;
      }

      missingId = "templateShadowView";
      View shadowView = rootView.findViewById(R.id.template_shadow_view);
      if (shadowView == null) {
        break missingId;
      }

      missingId = "templateStartCreateTxt";
      TextView startCreateTxt = rootView.findViewById(R.id.template_start_create_txt);
      if (startCreateTxt == null) {
        break missingId;
      }

      // The message says templateTitleId, while the field this feeds is named titleBinding.
      missingId = "templateTitleId";
      // Looked up as a plain View, because it is handed on to TitleBarHolder.bind rather than
      // stored.
      View titleBinding = rootView.findViewById(R.id.template_title_id);
      if (titleBinding == null) {
        break missingId;
      }
      // Reached only after the null check, so TitleBarHolder.bind never gets null from here.
      // Nothing in this method catches what it throws, so that passes straight to the caller.
      TitleBarHolder binding_titleBinding = TitleBarHolder.bind(titleBinding);

      // rootView must be a ConstraintLayout or this cast throws ClassCastException.
      return new TemplateBinding((ConstraintLayout) rootView, arrowUpIv, coverGaussianBlurIv,
          coverRv, gameContentTxt, gameIntroduceTxt, scrollView, shadowView, startCreateTxt,
          binding_titleBinding);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
