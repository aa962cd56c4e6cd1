/*
 * Wraps an already-inflated LinearLayout that contains a RecyclerView and a TextView, found by ID.
 * There are no inflate methods and no getRoot, so callers pass an existing root to bind and read
 * the public rootView field directly. bind throws a NullPointerException naming the first absent
 * child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltarel.venus.R;

public final class RoleListBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView roleList;

  @NonNull
  public final TextView rolesTitleTv;

  public RoleListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView roleList,
      @NonNull TextView rolesTitleTv) {
    this.rootView = rootView;
    this.roleList = roleList;
    this.rolesTitleTv = rolesTitleTv;
  }

  @NonNull
  public static RoleListBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.roleList;
      missingId = "roleList";
      RecyclerView roleList = rootView.findViewById(id);
      if (roleList == null) {
        break missingId;
      }

      id = R.id.roles_title_tv;
      missingId = "rolesTitleTv";
      TextView rolesTitleTv = rootView.findViewById(id);
      if (rolesTitleTv == null) {
        break missingId;
      }

      return new RoleListBinding((LinearLayout) rootView, roleList, rolesTitleTv);
    }
    // Example: if roleList resolves but roles_title_tv does not, the message ends in
    // "rolesTitleTv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
