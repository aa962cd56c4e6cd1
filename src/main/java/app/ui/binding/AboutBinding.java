/*
 * Gives typed access to the views of the activity_about layout. Both inflate overloads create the
 * layout and pass its root to bind; bind can also be called directly on a view already inflated
 * from that layout. bind finds four required children under the root, wraps the title bar child in
 * a TitleBarHolder, and passes everything to the constructor. Every field is final and set once,
 * so a binding never changes after it is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.titlebar.TitleBarHolder;
import cn.seltarel.venus.R;

public final class AboutBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View aboutPrivacySchemeIn;

  @NonNull
  public final TitleBarHolder aboutTitleBarIn;

  @NonNull
  public final View aboutUserServiceAgreementIn;

  @NonNull
  public final TextView aboutVenusVersionTxt;

  public AboutBinding(@NonNull LinearLayout rootView, @NonNull View aboutPrivacySchemeIn,
      @NonNull TitleBarHolder aboutTitleBarIn, @NonNull View aboutUserServiceAgreementIn,
      @NonNull TextView aboutVenusVersionTxt) {
    this.rootView = rootView;
    this.aboutPrivacySchemeIn = aboutPrivacySchemeIn;
    this.aboutTitleBarIn = aboutTitleBarIn;
    this.aboutUserServiceAgreementIn = aboutUserServiceAgreementIn;
    this.aboutVenusVersionTxt = aboutVenusVersionTxt;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the returned root is
   * detached and the caller must add it to a container.
   */
  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the real parent with attachToRoot false lets the inflater size the root against the
    // parent while this method decides on adding it. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // Binds each required child in order; the first one missing is reported by name.
    String missingId;
    // The labeled block works as an early exit: each failed lookup breaks out with missingId
    // already naming that child. This skips the return, so only the throw below runs.
    missingId: {
      missingId = "aboutPrivacySchemeIn";
      View aboutPrivacySchemeIn = rootView.findViewById(R.id.about_privacy_scheme_in);
      if (aboutPrivacySchemeIn == null) {
        break missingId;
      }

      missingId = "aboutTitleBarIn";
      View aboutTitleBarIn = rootView.findViewById(R.id.about_title_bar_in);
      if (aboutTitleBarIn == null) {
        break missingId;
      }
      // The holder is built as soon as its lookup succeeds; if a later child is missing, it is
      // simply discarded.
      TitleBarHolder bindingAboutTitleBarIn = TitleBarHolder.bind(aboutTitleBarIn);

      missingId = "aboutUserServiceAgreementIn";
      View aboutUserServiceAgreementIn = rootView.findViewById(R.id.about_user_service_agreement_in);
      if (aboutUserServiceAgreementIn == null) {
        break missingId;
      }

      missingId = "aboutVenusVersionTxt";
      TextView aboutVenusVersionTxt = rootView.findViewById(R.id.about_venus_version_txt);
      if (aboutVenusVersionTxt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when
      // every child was found.
      return new AboutBinding((LinearLayout) rootView, aboutPrivacySchemeIn, bindingAboutTitleBarIn,
          aboutUserServiceAgreementIn, aboutVenusVersionTxt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
