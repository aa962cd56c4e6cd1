/*
 * Binds the creator_history layout. inflate builds the tree, and bind finds the RecyclerView and
 * the included title bar. bind wraps the title bar with TitleBarHolder.bind and stores both beside
 * the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.titlebar.TitleBarHolder;
import cn.seltarel.venus.R;

public final class CreatorHistoryBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final TitleBarHolder titleBar;

  public CreatorHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView historyList, @NonNull TitleBarHolder titleBar) {
    this.rootView = rootView;
    this.historyList = historyList;
    this.titleBar = titleBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatorHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params, but attaching is left to the addView call, so a true flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.creator_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatorHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its binding name.
    String missingId;
    // The labels reported on failure are "creatorHistoryRv" and "creatorHistoryTitleInclude", not
    // the resource names historyList and titleBar; search for these labels when reading a crash
    // message.
    missingId: {
      missingId = "creatorHistoryRv";
      RecyclerView historyList = rootView.findViewById(R.id.historyList);
      if (historyList == null) {
        break missingId;
      }

      missingId = "creatorHistoryTitleInclude";
      View titleBar = rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        break missingId;
      }
      // Wrapping happens only after the lookup has succeeded, so this method never hands null to
      // TitleBarHolder.bind.
      TitleBarHolder binding_titleBar = TitleBarHolder.bind(titleBar);

      return new CreatorHistoryBinding((ConstraintLayout) rootView, historyList, binding_titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
