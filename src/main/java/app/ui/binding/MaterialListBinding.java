/*
 * Binds R.layout.material_list, whose root is itself a RecyclerView, to a holder of that root and
 * one RecyclerView found by ID. The inflate overloads feed bind, which casts the root and throws a
 * NullPointerException naming "commMaterialListRv" if the ID is not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltarel.venus.R;

public final class MaterialListBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView commMaterialListRv;

  public MaterialListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView commMaterialListRv) {
    this.rootView = rootView;
    this.commMaterialListRv = commMaterialListRv;
  }

  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.material_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialListBinding bind(@NonNull View rootView) {
    RecyclerView commMaterialListRv = rootView.findViewById(R.id.comm_material_list_rv);
    if (commMaterialListRv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("commMaterialListRv"));
    }

    return new MaterialListBinding((RecyclerView) rootView, commMaterialListRv);
  }
}
