package cn.seltarel.base.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The home banner's container (HomeBannerBinding's banner view); its pages sit in a
 * cn.seltarel.base.view.banner.view.BannerViewPager.
 */
public class Banner extends FrameLayout {

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
