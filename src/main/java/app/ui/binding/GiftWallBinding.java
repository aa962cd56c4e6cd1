/*
 * Binds a layout whose ConstraintLayout root contains an AppBarLayout, a ViewPager with a
 * MagicIndicator, loading and empty views, and several text, image and container views. inflate
 * builds the tree from activity_gift_wall and passes its root to bind. bind resolves eleven
 * required children by id in a fixed order and throws on the first one that is absent. Callers
 * reach the views through public final fields that the constructor sets once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import cn.seltarel.common.image.RoundedImageView;
import cn.seltarel.common.view.LoadingView;
import cn.seltarel.venus.R;
import cn.seltarel.venus.view.EmptyView;
import cn.seltarel.venus.view.TypeFontTextView;

import com.google.android.material.appbar.AppBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class GiftWallBinding {
    public final ConstraintLayout rootView;
    public final AppBarLayout appBar;
    public final EmptyView emptyView;
    public final TextView giftWallBookTxt;
    public final TypeFontTextView giftWallNumTxt;
    public final RoundedImageView ivAvatar;
    public final LoadingView loadView;
    public final MagicIndicator magicIndicator;
    /**
     * Filled from the resource id rootView; the field rootView already holds the ConstraintLayout
     * root, and since that root is not a CoordinatorLayout, a successful bind leaves this field
     * holding a separate descendant.
     */
    public final CoordinatorLayout rootView1;
    public final FrameLayout titleBar;
    public final TextView tvNick;
    public final ViewPager viewPager;

    public GiftWallBinding(ConstraintLayout rootView,
            AppBarLayout appBar,
            EmptyView emptyView,
            TextView giftWallBookTxt,
            TypeFontTextView giftWallNumTxt,
            RoundedImageView ivAvatar,
            LoadingView loadView,
            MagicIndicator magicIndicator,
            CoordinatorLayout rootView1,
            FrameLayout titleBar,
            TextView tvNick,
            ViewPager viewPager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.emptyView = emptyView;
        this.giftWallBookTxt = giftWallBookTxt;
        this.giftWallNumTxt = giftWallNumTxt;
        this.ivAvatar = ivAvatar;
        this.loadView = loadView;
        this.magicIndicator = magicIndicator;
        this.rootView1 = rootView1;
        this.titleBar = titleBar;
        this.tvNick = tvNick;
        this.viewPager = viewPager;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static GiftWallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GiftWallBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so the returned view is the layout root; addView attaches it only when
        // requested, and then parent must be non-null.
        View root = inflater.inflate(R.layout.activity_gift_wall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GiftWallBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is named in the exception.
        int id;
        String idName;
        // Each step records the resource id and field name before its lookup, so after a break
        // idName names the missing view. The reported name is the field name, not the resource
        // name: a missing R.id.load_view reports "loadView" and a missing R.id.app_bar reports
        // "appBar".
        missingId: {
            id = R.id.app_bar;
            idName = "appBar";
            // findViewById's result is cast to the declared type on assignment, so a view that has
            // this id but the wrong class throws ClassCastException instead of being reported
            // missing.
            AppBarLayout appBar = rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.emptyView;
            idName = "emptyView";
            EmptyView emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.giftWallBookTxt;
            idName = "giftWallBookTxt";
            TextView giftWallBookTxt = rootView.findViewById(id);
            if (giftWallBookTxt == null) {
                break missingId;
            }

            id = R.id.giftWallNumTxt;
            idName = "giftWallNumTxt";
            TypeFontTextView giftWallNumTxt = rootView.findViewById(id);
            if (giftWallNumTxt == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            idName = "ivAvatar";
            RoundedImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.load_view;
            idName = "loadView";
            LoadingView loadView = rootView.findViewById(id);
            if (loadView == null) {
                break missingId;
            }

            id = R.id.magic_indicator;
            idName = "magicIndicator";
            MagicIndicator magicIndicator = rootView.findViewById(id);
            if (magicIndicator == null) {
                break missingId;
            }

            // A missing view here is reported as "rootView" even though the field it fills is
            // rootView1.
            id = R.id.rootView;
            idName = "rootView";
            CoordinatorLayout rootView1 = rootView.findViewById(id);
            if (rootView1 == null) {
                break missingId;
            }

            id = R.id.titleBar;
            idName = "titleBar";
            FrameLayout titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvNick;
            idName = "tvNick";
            TextView tvNick = rootView.findViewById(id);
            if (tvNick == null) {
                break missingId;
            }

            id = R.id.viewPager;
            idName = "viewPager";
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed, so no field of the returned binding is
            // null; the cast requires the layout root to be a ConstraintLayout.
            return new GiftWallBinding((ConstraintLayout) rootView, appBar, emptyView,
                    giftWallBookTxt, giftWallNumTxt, ivAvatar, loadView, magicIndicator, rootView1,
                    titleBar, tvNick, viewPager);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
