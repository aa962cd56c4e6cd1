/*
 * A RelativeLayout that carries analytics fields (an item id, a module number md, a position
 * string pos and an args string), which callers set through setData and read through the getters.
 * Each constructor registers ETADConfig.VIEW and ETADConfig.CLICK before reading display metrics,
 * so every instance triggers both registrations however it is built or inflated.
 */
package cn.lannenia.analytics.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import analytics.ETADConfig;

public class ETADLayout extends RelativeLayout {

    /**
     * Holds 1 until setData replaces it.
     */
    public int md = 1;
    /**
     * setData stores the int position as its decimal text, so position 3 becomes "3".
     */
    public String pos = "";
    public String args = "";
    public long id;

    /** Sets the item id, module and position that this view's analytics events report. */
    public void setData(long id, int md, int pos) {
        this.id = id;
        this.md = md;
        this.pos = String.valueOf(pos);
    }

    public void setChildEventData(int childCount) {

    }

    public ETADLayout(Context context) {
        super(context);
        ETADConfig.VIEW.register();
        ETADConfig.CLICK.register();
        initMetrics(context);
    }

    public ETADLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ETADConfig.VIEW.register();
        ETADConfig.CLICK.register();
        initMetrics(context);
    }

    public ETADLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ETADConfig.VIEW.register();
        ETADConfig.CLICK.register();
        initMetrics(context);
    }

    public final void initMetrics(Context context) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

    }

    public int getMd() {
        return md;
    }

    public String getPos() {
        return pos;
    }

    public String getArgs() {
        return args;
    }
}
