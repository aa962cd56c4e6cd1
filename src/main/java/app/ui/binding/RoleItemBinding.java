/*
 * Binds a ConstraintLayout-rooted layout with a RoundedImageView and three text views. inflate
 * builds the tree from a fixed layout resource without attaching it, adds it to the parent when
 * asked, and passes the root to bind. bind resolves each child by id in order and throws a
 * NullPointerException naming the first one absent; otherwise it returns an instance whose final
 * fields keep those views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seltarel.common.image.RoundedImageView;

public final class RoleItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView identity;

  @NonNull
  public final TextView name;

  public RoleItemBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView avatar,
      @NonNull TextView desc, @NonNull TextView identity, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.desc = desc;
    this.identity = identity;
    this.name = name;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params stay unresolved until a container adds the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout root, which bind needs. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(2131493198, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoleItemBinding bind(@NonNull View rootView) {
    String missingId;
    // Each branch records the reported name, which can differ from the field name (avatar is
    // reported as itemRoleAvatarIv), then jumps to the throw.
    missingId: {
      RoundedImageView avatar = rootView.findViewById(2131297168);
      if (avatar == null) {
        missingId = "itemRoleAvatarIv";
        break missingId;
      }

      TextView desc = rootView.findViewById(2131297169);
      if (desc == null) {
        missingId = "itemRoleDescTxt";
        break missingId;
      }

      TextView identity = rootView.findViewById(2131297170);
      if (identity == null) {
        missingId = "itemRoleIdentityTxt";
        break missingId;
      }

      TextView name = rootView.findViewById(2131297171);
      if (name == null) {
        missingId = "itemRoleNameTxt";
        break missingId;
      }

      // desc, identity and name are all TextView, so a swap here would compile. Their order must
      // follow the constructor. The root cast fails if it is not a ConstraintLayout.
      return new RoleItemBinding((ConstraintLayout) rootView, avatar, desc, identity, name);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
