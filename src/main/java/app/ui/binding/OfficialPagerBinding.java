/*
 * Binds a layout whose ConstraintLayout root holds two ImageViews, a MagicIndicator, an inner
 * ConstraintLayout, a ViewPager and a TextView. inflate builds the view tree and passes it to
 * bind. bind resolves all six children by id and throws NullPointerException naming the first
 * absent one, so a returned binding has every field non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import cn.seltarel.venus.R;

public final class OfficialPagerBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView commOfficialClosedIv;

  @NonNull
  public final MagicIndicator commOfficialIndicator;

  /**
   * The inner ConstraintLayout with id commOfficialRoot is separate from rootView. If the top view
   * itself carried this id, findViewById would return the root, since the search includes the view
   * it is called on.
   */
  @NonNull
  public final ConstraintLayout commOfficialRoot;

  @NonNull
  public final ViewPager commOfficialViewPager;

  @NonNull
  public final ImageView commTopIv;

  @NonNull
  public final TextView materialConfirmTxt;

  /**
   * Two parameters share the type ImageView and two share ConstraintLayout, so the argument order
   * must follow bind's call exactly; a swap would compile and silently mismatch the fields.
   */
  public OfficialPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView commOfficialClosedIv, @NonNull MagicIndicator commOfficialIndicator,
      @NonNull ConstraintLayout commOfficialRoot, @NonNull ViewPager commOfficialViewPager,
      @NonNull ImageView commTopIv, @NonNull TextView materialConfirmTxt) {
    this.rootView = rootView;
    this.commOfficialClosedIv = commOfficialClosedIv;
    this.commOfficialIndicator = commOfficialIndicator;
    this.commOfficialRoot = commOfficialRoot;
    this.commOfficialViewPager = commOfficialViewPager;
    this.commTopIv = commTopIv;
    this.materialConfirmTxt = materialConfirmTxt;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfficialPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfficialPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout params. Attaching happens
    // in the next step and needs a non-null parent.
    View root = inflater.inflate(2131493004, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfficialPagerBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.commOfficialClosedIv;
      ImageView commOfficialClosedIv = rootView.findViewById(id);
      if (commOfficialClosedIv == null) {
        missingId = "commOfficialClosedIv";
        break missingId;
      }

      // bind only finds the indicator and the pager; it does not connect the two.
      id = R.id.commOfficialIndicator;
      MagicIndicator commOfficialIndicator = rootView.findViewById(id);
      if (commOfficialIndicator == null) {
        missingId = "commOfficialIndicator";
        break missingId;
      }

      id = R.id.commOfficialRoot;
      ConstraintLayout commOfficialRoot = rootView.findViewById(id);
      if (commOfficialRoot == null) {
        missingId = "commOfficialRoot";
        break missingId;
      }

      id = R.id.commOfficialViewPager;
      ViewPager commOfficialViewPager = rootView.findViewById(id);
      if (commOfficialViewPager == null) {
        missingId = "commOfficialViewPager";
        break missingId;
      }

      id = R.id.commTopIv;
      ImageView commTopIv = rootView.findViewById(id);
      if (commTopIv == null) {
        missingId = "commTopIv";
        break missingId;
      }

      id = R.id.materialConfirmTxt;
      TextView materialConfirmTxt = rootView.findViewById(id);
      if (materialConfirmTxt == null) {
        missingId = "materialConfirmTxt";
        break missingId;
      }

      // The cast requires the passed view itself to be a ConstraintLayout. The children are passed
      // in lookup order, which matches the constructor.
      return new OfficialPagerBinding((ConstraintLayout) rootView, commOfficialClosedIv,
          commOfficialIndicator, commOfficialRoot, commOfficialViewPager, commTopIv,
          materialConfirmTxt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
