/*
 * Exposes the views of a ConstraintLayout-rooted screen: two text views, a MagicIndicator, two
 * share images and an androidx ViewPager. inflate builds the tree from one layout resource and
 * passes its root to bind. bind checks each child by id and either returns an instance with final
 * fields or throws naming the first one absent. bind only finds views; it does not link the
 * indicator to the pager, set adapters or attach listeners, so the caller does that after binding.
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

public final class TabPagerBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView idText;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView sharePyqIcon;

  @NonNull
  public final ImageView shareWeixinIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager viewPager;

  public TabPagerBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView idText,
      @NonNull MagicIndicator indicator, @NonNull ImageView sharePyqIcon,
      @NonNull ImageView shareWeixinIcon, @NonNull TextView titleText,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.idText = idText;
    this.indicator = indicator;
    this.sharePyqIcon = sharePyqIcon;
    this.shareWeixinIcon = shareWeixinIcon;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params are not resolved until a container adds the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attaching during inflate makes it return the layout root, which bind casts to
    // ConstraintLayout. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(2131493038, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding2 bind(@NonNull View rootView) {
    String missingId;
    // Each absent view sets its reported name and breaks to the throw after the block. The order
    // of these checks fixes which name is reported when several are missing.
    missingId: {
      TextView idText = rootView.findViewById(2131297109);
      if (idText == null) {
        missingId = "idTv";
        break missingId;
      }

      MagicIndicator indicator = rootView.findViewById(2131297148);
      if (indicator == null) {
        missingId = "indicator";
        break missingId;
      }

      ImageView sharePyqIcon = rootView.findViewById(2131298046);
      if (sharePyqIcon == null) {
        missingId = "sharePyqIv";
        break missingId;
      }

      ImageView shareWeixinIcon = rootView.findViewById(2131298054);
      if (shareWeixinIcon == null) {
        missingId = "shareWeixinIv";
        break missingId;
      }

      TextView titleText = rootView.findViewById(2131298286);
      if (titleText == null) {
        missingId = "titleTv";
        break missingId;
      }

      // This is the androidx.viewpager ViewPager, not ViewPager2, so callers must use the matching
      // adapter type.
      ViewPager viewPager = rootView.findViewById(2131298673);
      if (viewPager == null) {
        missingId = "viewPager";
        break missingId;
      }

      // The two TextView and two ImageView arguments rely on matching the constructor's order. The
      // root cast fails if it is not a ConstraintLayout.
      return new TabPagerBinding2((ConstraintLayout) rootView, idText, indicator, sharePyqIcon,
          shareWeixinIcon, titleText, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
