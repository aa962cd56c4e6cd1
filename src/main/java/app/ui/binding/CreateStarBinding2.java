/*
 * Holds typed references to the views of the create_star_layout_2 layout: a ConstraintLayout root
 * holding a rounded image, two RecyclerViews, a TextView and a plain View. Construction goes from
 * inflate to bind to the constructor, and bind can also be called on a view inflated elsewhere. A
 * binding is returned only once all five children are found.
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

import cn.seltarel.common.image.RoundedImageView;

import cn.seltarel.venus.R;

public final class CreateStarBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView createStarIv;

  @NonNull
  public final RecyclerView quickCreateRv;

  @NonNull
  public final TextView quickCreateTv;

  @NonNull
  public final RecyclerView selectCreateStarRv;

  @NonNull
  public final View view;

  public CreateStarBinding2(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView createStarIv, @NonNull RecyclerView quickCreateRv,
      @NonNull TextView quickCreateTv, @NonNull RecyclerView selectCreateStarRv,
      @NonNull View view) {
    this.rootView = rootView;
    this.createStarIv = createStarIv;
    this.quickCreateRv = quickCreateRv;
    this.quickCreateTv = quickCreateTv;
    this.selectCreateStarRv = selectCreateStarRv;
    this.view = view;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateStarBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout parameters, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateStarBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.create_star_layout_2, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it without a
    // check; the view is then added as parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateStarBinding2 bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "createStarIv";
      RoundedImageView createStarIv = rootView.findViewById(R.id.createStarIv);
      if (createStarIv == null) {
        break missingId;
      }

      missingId = "quickCreateRv";
      RecyclerView quickCreateRv = rootView.findViewById(R.id.quickCreateRv);
      if (quickCreateRv == null) {
        break missingId;
      }

      missingId = "quickCreateTv";
      TextView quickCreateTv = rootView.findViewById(R.id.quickCreateTv);
      if (quickCreateTv == null) {
        break missingId;
      }

      missingId = "selectCreateStarRv";
      RecyclerView selectCreateStarRv = rootView.findViewById(R.id.selectCreateStarRv);
      if (selectCreateStarRv == null) {
        break missingId;
      }

      // The field named view is a child with the ID view, found like any other child; it is not
      // the root, which getRoot returns.
      missingId = "view";
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, and it throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new CreateStarBinding2((ConstraintLayout) rootView, createStarIv, quickCreateRv,
          quickCreateTv, selectCreateStarRv, view);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
