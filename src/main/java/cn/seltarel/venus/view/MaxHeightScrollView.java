/*
 * Caps the view's height at 250dp by replacing the incoming height spec with an AT_MOST spec
 * before the normal measure pass. Content shorter than the cap keeps its own height, and taller
 * content scrolls inside it.
 */
package cn.seltarel.venus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.util.ScreenUtils;

/**
 * 限制ScrollView的最大高度为250dp
 */
public class MaxHeightScrollView extends NestedScrollView {
    public Context context;

    public MaxHeightScrollView(Context context) {
        super(context);
        setContext(context);
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // 自定义最大高度为250dp
            int px = ScreenUtils.dpToPx(context, 250.0f);
            // The parent's height spec is replaced outright rather than combined, so the 250dp cap
            // is used whatever mode or size the parent passed.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.AT_MOST);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the dp conversion throws, the exception is printed and the parent's original spec is
        // measured unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


}
