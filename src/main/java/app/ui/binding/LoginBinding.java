/*
 * Gives typed access to a login layout: a ConstraintLayout root with sixteen required children.
 * These include a PAG animation view, a Lottie animation view, a CheckBox, a NestedScrollView,
 * three LinearLayout and TextView pairs, and an included title bar wrapped in TitleBarHolder. Both
 * inflate overloads end in bind, which looks up each child by id in alphabetical order of the id
 * names. bind throws NullPointerException naming the first absent id. The constructor only stores
 * references and performs no checks of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.titlebar.TitleBarHolder;

import cn.seltarel.common.view.LoadingView;

import com.airbnb.lottie.LottieAnimationView;

import org.libpag.PAGView;

import cn.seltarel.venus.R;

public final class LoginBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The PAG view with id backgroundPagView is required like every other child, so a layout variant
   * without it cannot be bound.
   */
  @NonNull
  public final PAGView backgroundPagView;

  @NonNull
  public final CheckBox cbChoose;

  /**
   * An inner ConstraintLayout with id clLogin, distinct from rootView, which is the top view
   * passed to bind.
   */
  @NonNull
  public final ConstraintLayout clLogin;

  /**
   * Holds the nested binding built from the include with id includeTitleBar, not the raw included
   * view.
   */
  @NonNull
  public final TitleBarHolder includeTitleBar;

  @NonNull
  public final ImageView ivAgreeNotice;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final LottieAnimationView loginHintLott;

  @NonNull
  public final LinearLayout phoneLoginLl;

  @NonNull
  public final TextView phoneLoginTv;

  @NonNull
  public final LinearLayout quickLoginLl;

  @NonNull
  public final TextView quickLoginTv;

  @NonNull
  public final NestedScrollView slView;

  @NonNull
  public final TextView tvProtocol;

  /**
   * Typed as a plain View because bind looks up the id view without a narrower type, so any widget
   * with that id is accepted.
   */
  @NonNull
  public final View view;

  @NonNull
  public final LinearLayout wxLoginLl;

  @NonNull
  public final TextView wxLoginTv;

  /**
   * Stores references only. The argument order must match bind's call, because several parameters
   * share the type TextView or LinearLayout and a swap would still compile.
   */
  public LoginBinding(@NonNull ConstraintLayout rootView, @NonNull PAGView backgroundPagView,
      @NonNull CheckBox cbChoose, @NonNull ConstraintLayout clLogin,
      @NonNull TitleBarHolder includeTitleBar, @NonNull ImageView ivAgreeNotice,
      @NonNull LoadingView loadingView, @NonNull LottieAnimationView loginHintLott,
      @NonNull LinearLayout phoneLoginLl, @NonNull TextView phoneLoginTv,
      @NonNull LinearLayout quickLoginLl, @NonNull TextView quickLoginTv,
      @NonNull NestedScrollView slView, @NonNull TextView tvProtocol, @NonNull View view,
      @NonNull LinearLayout wxLoginLl, @NonNull TextView wxLoginTv) {
    this.rootView = rootView;
    this.backgroundPagView = backgroundPagView;
    this.cbChoose = cbChoose;
    this.clLogin = clLogin;
    this.includeTitleBar = includeTitleBar;
    this.ivAgreeNotice = ivAgreeNotice;
    this.loadingView = loadingView;
    this.loginHintLott = loginHintLott;
    this.phoneLoginLl = phoneLoginLl;
    this.phoneLoginTv = phoneLoginTv;
    this.quickLoginLl = quickLoginLl;
    this.quickLoginTv = quickLoginTv;
    this.slView = slView;
    this.tvProtocol = tvProtocol;
    this.view = view;
    this.wxLoginLl = wxLoginLl;
    this.wxLoginTv = wxLoginTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false, so a given parent only supplies layout params.
    // attachToParent true requires a non-null parent for the addView call.
    View root = inflater.inflate(2131493289, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.backgroundPagView;
      PAGView backgroundPagView = rootView.findViewById(id);
      if (backgroundPagView == null) {
        missingId = "backgroundPagView";
        break missingId;
      }

      id = R.id.cbChoose;
      CheckBox cbChoose = rootView.findViewById(id);
      if (cbChoose == null) {
        missingId = "cbChoose";
        break missingId;
      }

      id = R.id.clLogin;
      ConstraintLayout clLogin = rootView.findViewById(id);
      if (clLogin == null) {
        missingId = "clLogin";
        break missingId;
      }

      id = R.id.includeTitleBar;
      // The include is fetched as a plain View and wrapped at once by TitleBarHolder.bind, before
      // the remaining lookups continue.
      View includeTitleBar = rootView.findViewById(id);
      if (includeTitleBar == null) {
        missingId = "includeTitleBar";
        break missingId;
      }
      TitleBarHolder binding_includeTitleBar = TitleBarHolder.bind(includeTitleBar);

      id = R.id.ivAgreeNotice;
      ImageView ivAgreeNotice = rootView.findViewById(id);
      if (ivAgreeNotice == null) {
        missingId = "ivAgreeNotice";
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        missingId = "loadingView";
        break missingId;
      }

      id = R.id.loginHintLott;
      LottieAnimationView loginHintLott = rootView.findViewById(id);
      if (loginHintLott == null) {
        missingId = "loginHintLott";
        break missingId;
      }

      // The phone, quick and wx options are each a LinearLayout paired with a TextView, and the
      // LinearLayout is looked up first.
      id = R.id.phoneLoginLl;
      LinearLayout phoneLoginLl = rootView.findViewById(id);
      if (phoneLoginLl == null) {
        missingId = "phoneLoginLl";
        break missingId;
      }

      id = R.id.phoneLoginTv;
      TextView phoneLoginTv = rootView.findViewById(id);
      if (phoneLoginTv == null) {
        missingId = "phoneLoginTv";
        break missingId;
      }

      id = R.id.quickLoginLl;
      LinearLayout quickLoginLl = rootView.findViewById(id);
      if (quickLoginLl == null) {
        missingId = "quickLoginLl";
        break missingId;
      }

      id = R.id.quickLoginTv;
      TextView quickLoginTv = rootView.findViewById(id);
      if (quickLoginTv == null) {
        missingId = "quickLoginTv";
        break missingId;
      }

      id = R.id.slView;
      NestedScrollView slView = rootView.findViewById(id);
      if (slView == null) {
        missingId = "slView";
        break missingId;
      }

      id = R.id.tvProtocol;
      TextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        missingId = "tvProtocol";
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        missingId = "view";
        break missingId;
      }

      id = R.id.wxLoginLl;
      LinearLayout wxLoginLl = rootView.findViewById(id);
      if (wxLoginLl == null) {
        missingId = "wxLoginLl";
        break missingId;
      }

      id = R.id.wxLoginTv;
      TextView wxLoginTv = rootView.findViewById(id);
      if (wxLoginTv == null) {
        missingId = "wxLoginTv";
        break missingId;
      }

      // Every local is non-null here because each absent lookup breaks out above. The root cast
      // requires the passed view itself to be a ConstraintLayout.
      return new LoginBinding((ConstraintLayout) rootView, backgroundPagView, cbChoose, clLogin,
          binding_includeTitleBar, ivAgreeNotice, loadingView, loginHintLott, phoneLoginLl,
          phoneLoginTv, quickLoginLl, quickLoginTv, slView, tvProtocol, view, wxLoginLl, wxLoginTv);
    }
    // This line is reached only through a break, so missingId is always assigned. For example, a
    // layout lacking both cbChoose and tvProtocol reports cbChoose, the earlier lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
