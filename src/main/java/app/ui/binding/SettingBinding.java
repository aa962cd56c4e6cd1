/*
 * Binds a settings layout: a ConstraintLayout root with a LinearLayout, a TextView, a
 * SwitchCompat, an included title bar and six included rows. Each of the six rows is bound through
 * SingleRootBinding. bind checks all ten children by id in a fixed order and binds each include as
 * soon as it is found. It throws NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.titlebar.TitleBarHolder;

import cn.seltarel.venus.R;

public final class SettingBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A LinearLayout with id settingItemParentLl. bind requires it, but the included rows are
   * located from the root, not from this view.
   */
  @NonNull
  public final LinearLayout settingItemParentLl;

  @NonNull
  public final TextView settingQuiteLoginTxt;

  /**
   * The SwitchCompat found by id settingRecommendSwitch; bind neither reads nor sets its checked
   * state.
   */
  @NonNull
  public final SwitchCompat settingRecommendSwitch;

  /**
   * Holds the nested binding built by TitleBarHolder.bind from the include with id settingTitleIn,
   * which bind resolves last.
   */
  @NonNull
  public final TitleBarHolder settingTitleIn;

  public SettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SingleRootBinding settingAboutVenusIn,
      @NonNull SingleRootBinding settingAccountSecurityIn,
      @NonNull SingleRootBinding settingBlackListIn,
      @NonNull SingleRootBinding settingClearCacheIn,
      @NonNull SingleRootBinding settingCommonQuestionsIn,
      @NonNull LinearLayout settingItemParentLl, @NonNull TextView settingQuiteLoginTxt,
      @NonNull SwitchCompat settingRecommendSwitch,
      @NonNull SingleRootBinding settingSettingPrivacyIn,
      @NonNull TitleBarHolder settingTitleIn) {
    this.rootView = rootView;
    this.settingItemParentLl = settingItemParentLl;
    this.settingQuiteLoginTxt = settingQuiteLoginTxt;
    this.settingRecommendSwitch = settingRecommendSwitch;
    this.settingTitleIn = settingTitleIn;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so parent only supplies layout params. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(2131493114, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      // Each include is found as a plain View and immediately converted by SingleRootBinding.bind,
      // so its nested binding exists before the next lookup begins.
      id = R.id.settingAboutVenusIn;
      View settingAboutVenusIn = rootView.findViewById(id);
      if (settingAboutVenusIn == null) {
        missingId = "settingAboutVenusIn";
        break missingId;
      }
      SingleRootBinding binding_settingAboutVenusIn = SingleRootBinding.bind(settingAboutVenusIn);

      id = R.id.settingAccountSecurityIn;
      View settingAccountSecurityIn = rootView.findViewById(id);
      if (settingAccountSecurityIn == null) {
        missingId = "settingAccountSecurityIn";
        break missingId;
      }
      SingleRootBinding binding_settingAccountSecurityIn = SingleRootBinding.bind(settingAccountSecurityIn);

      id = R.id.settingBlackListIn;
      View settingBlackListIn = rootView.findViewById(id);
      if (settingBlackListIn == null) {
        missingId = "settingBlackListIn";
        break missingId;
      }
      SingleRootBinding binding_settingBlackListIn = SingleRootBinding.bind(settingBlackListIn);

      id = R.id.settingClearCacheIn;
      View settingClearCacheIn = rootView.findViewById(id);
      if (settingClearCacheIn == null) {
        missingId = "settingClearCacheIn";
        break missingId;
      }
      SingleRootBinding binding_settingClearCacheIn = SingleRootBinding.bind(settingClearCacheIn);

      id = R.id.settingCommonQuestionsIn;
      View settingCommonQuestionsIn = rootView.findViewById(id);
      if (settingCommonQuestionsIn == null) {
        missingId = "settingCommonQuestionsIn";
        break missingId;
      }
      SingleRootBinding binding_settingCommonQuestionsIn = SingleRootBinding.bind(settingCommonQuestionsIn);

      // Plain children are found from rootView just like the includes, so any descendant with the
      // id matches, at any depth.
      id = R.id.settingItemParentLl;
      LinearLayout settingItemParentLl = rootView.findViewById(id);
      if (settingItemParentLl == null) {
        missingId = "settingItemParentLl";
        break missingId;
      }

      id = R.id.settingQuiteLoginTxt;
      TextView settingQuiteLoginTxt = rootView.findViewById(id);
      if (settingQuiteLoginTxt == null) {
        missingId = "settingQuiteLoginTxt";
        break missingId;
      }

      id = R.id.settingRecommendSwitch;
      SwitchCompat settingRecommendSwitch = rootView.findViewById(id);
      if (settingRecommendSwitch == null) {
        missingId = "settingRecommendSwitch";
        break missingId;
      }

      // This include comes after the three plain views in lookup order. If both it and
      // settingQuiteLoginTxt were absent, the message would name settingQuiteLoginTxt.
      id = R.id.settingSettingPrivacyIn;
      View settingSettingPrivacyIn = rootView.findViewById(id);
      if (settingSettingPrivacyIn == null) {
        missingId = "settingSettingPrivacyIn";
        break missingId;
      }
      SingleRootBinding binding_settingSettingPrivacyIn = SingleRootBinding.bind(settingSettingPrivacyIn);

      id = R.id.settingTitleIn;
      View settingTitleIn = rootView.findViewById(id);
      if (settingTitleIn == null) {
        missingId = "settingTitleIn";
        break missingId;
      }
      // The title bar is wrapped in TitleBarHolder rather than SingleRootBinding, matching the
      // field type.
      TitleBarHolder binding_settingTitleIn = TitleBarHolder.bind(settingTitleIn);

      // The root is cast to ConstraintLayout, so the view passed to bind must itself be one. The
      // arguments follow the constructor's parameter order.
      return new SettingBinding((ConstraintLayout) rootView, binding_settingAboutVenusIn,
          binding_settingAccountSecurityIn, binding_settingBlackListIn, binding_settingClearCacheIn,
          binding_settingCommonQuestionsIn, settingItemParentLl, settingQuiteLoginTxt,
          settingRecommendSwitch, binding_settingSettingPrivacyIn, binding_settingTitleIn);
    }
    // This line is reached only by a break, so missingId is always set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
