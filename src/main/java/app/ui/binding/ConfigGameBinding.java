/*
 * Binds the config_game layout by finding its four required children by id and keeping them in
 * final fields. The title bar is wrapped in its own TitleBarHolder binding rather than kept as a
 * raw view. Callers either inflate through this class or bind a view that is already inflated.
 * Either way, a missing child fails at once with a NullPointerException that names it, instead of
 * failing at first use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.titlebar.TitleBarHolder;
import cn.seltarel.venus.R;

public final class ConfigGameBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 configGameContentVp;

  @NonNull
  public final TextView configGameNextStepTxt;

  @NonNull
  public final RecyclerView configGameStepRv;

  @NonNull
  public final TitleBarHolder configGameTitleBar;

  public ConfigGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 configGameContentVp, @NonNull TextView configGameNextStepTxt,
      @NonNull RecyclerView configGameStepRv, @NonNull TitleBarHolder configGameTitleBar) {
    this.rootView = rootView;
    this.configGameContentVp = configGameContentVp;
    this.configGameNextStepTxt = configGameNextStepTxt;
    this.configGameStepRv = configGameStepRv;
    this.configGameTitleBar = configGameTitleBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here: parent only supplies layout params, and the view is added by
    // hand below. Passing attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.config_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigGameBinding bind(@NonNull View rootView) {
    // Remembers the name of the view being looked up so the error can report it.
    String missingId;
    // Each lookup sets missingId before searching, so a break leaves the name of the view that was
    // not found. The block ends in a return, so the throw below is reached only through a break.
    missingId: {
      missingId = "configGameContentVp";
      ViewPager2 configGameContentVp = rootView.findViewById(R.id.configGameContentVp);
      if (configGameContentVp == null) {
        break missingId;
      }

      missingId = "configGameNextStepTxt";
      TextView configGameNextStepTxt = rootView.findViewById(R.id.configGameNextStepTxt);
      if (configGameNextStepTxt == null) {
        break missingId;
      }

      missingId = "configGameStepRv";
      RecyclerView configGameStepRv = rootView.findViewById(R.id.configGameStepRv);
      if (configGameStepRv == null) {
        break missingId;
      }

      missingId = "configGameTitleBar";
      View configGameTitleBar = rootView.findViewById(R.id.configGameTitleBar);
      if (configGameTitleBar == null) {
        break missingId;
      }
      // The field holds the TitleBarHolder built from the found view, not the view itself.
      TitleBarHolder binding_configGameTitleBar = TitleBarHolder.bind(configGameTitleBar);

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type fails
      // here with a ClassCastException.
      return new ConfigGameBinding((ConstraintLayout) rootView, configGameContentVp,
          configGameNextStepTxt, configGameStepRv, binding_configGameTitleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
