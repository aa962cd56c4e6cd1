/*
 * Holds typed references to the views of the account settings layout: a LinearLayout root, three
 * CommonItemView rows and an included title bar wrapped in a TitleBarHolder. Both inflate
 * overloads end in bind, which looks up each child by ID under the given root and passes them to
 * the constructor. Callers that already have the inflated view call bind directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.titlebar.TitleBarHolder;
import cn.seltarel.venus.view.CommonItemView;

import cn.seltarel.venus.R;

public final class AccountSettingsBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonItemView loginPasswordCv;

  @NonNull
  public final CommonItemView moneyProtectiveCv;

  @NonNull
  public final TitleBarHolder titleBar;

  @NonNull
  public final CommonItemView userPhoneCv;

  public AccountSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull CommonItemView loginPasswordCv, @NonNull CommonItemView moneyProtectiveCv,
      @NonNull TitleBarHolder titleBar, @NonNull CommonItemView userPhoneCv) {
    this.rootView = rootView;
    this.loginPasswordCv = loginPasswordCv;
    this.moneyProtectiveCv = moneyProtectiveCv;
    this.titleBar = titleBar;
    this.userPhoneCv = userPhoneCv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout parameters while
    // inflate returns the layout's own root instead of the parent, which is the view bind must
    // receive.
    View root = inflater.inflate(R.layout.mine_account_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSettingsBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, and a null result breaks out of this labeled block, so
    // the exception below names the first absent view in lookup order.
    missingId: {
      missingId = "loginPasswordCv";
      CommonItemView loginPasswordCv = rootView.findViewById(R.id.loginPasswordCv);
      if (loginPasswordCv == null) {
        break missingId;
      }

      missingId = "moneyProtectiveCv";
      CommonItemView moneyProtectiveCv = rootView.findViewById(R.id.moneyProtectiveCv);
      if (moneyProtectiveCv == null) {
        break missingId;
      }

      missingId = "titleBar";
      View titleBar = rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        break missingId;
      }
      // The included title bar is found as a plain View and wrapped only after its null check, so
      // TitleBarHolder.bind never receives null.
      TitleBarHolder binding_titleBar = TitleBarHolder.bind(titleBar);

      missingId = "userPhoneCv";
      CommonItemView userPhoneCv = rootView.findViewById(R.id.userPhoneCv);
      if (userPhoneCv == null) {
        break missingId;
      }

      return new AccountSettingsBinding((LinearLayout) rootView, loginPasswordCv, moneyProtectiveCv,
          binding_titleBar, userPhoneCv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
