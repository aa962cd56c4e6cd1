/*
 * The setters store the count, thickness and colours, and each one invalidates. onDraw lays out
 * mCircleCount pills, each 10dp wide and 4dp apart, centred both ways. onTouchEvent maps a tap
 * back through the same startX and pitch. Only onPageSelected moves the highlight, and the scroll
 * callbacks do nothing, so the highlight jumps when a page is selected.
 */
package cn.seltarel.common.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * A row of short rounded lines, one per page, the current one in the selected colour; tapping a
 * line reports its index to the click listener (IndicatorHelper moves the pager there).
 */
public class LineNavigator extends View implements IPagerNavigator {

    /** Told which line was tapped. */
    public interface OnCircleClickListener {
        void onClick(int index);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private int mCircleCount;
    /**
     * Starts at 0, so the first line is highlighted until a page is selected.
     */
    private int mCurrentIndex;
    /**
     * In pixels; the drawn thickness is never less than 2dp.
     */
    private int mStrokeWidth;
    private int mSelectedColor;
    private int mNormalColor;
    private OnCircleClickListener mCircleClickListener;

    public LineNavigator(Context context) {
        super(context);
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    public void setCircleCount(int count) {
        mCircleCount = count;
        invalidate();
    }

    public void setStrokeWidth(int width) {
        mStrokeWidth = width;
        invalidate();
    }

    public void setSelectedColor(int color) {
        mSelectedColor = color;
        invalidate();
    }

    public void setNormalColor(int color) {
        mNormalColor = color;
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        mCircleClickListener = listener;
    }

    private float lineWidth() {
        return 10 * mDensity;
    }

    private float spacing() {
        return 4 * mDensity;
    }

    private float startX() {
        // Centres the row. For example, width 300px at density 2 with 3 lines gives (300 - 3*20 -
        // 2*8) / 2 = 112px.
        return (getWidth() - mCircleCount * lineWidth() - (mCircleCount - 1) * spacing()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius of half the height gives each line round ends.
        float height = Math.max(2 * mDensity, mStrokeWidth);
        float top = (getHeight() - height) / 2f;
        float x = startX();
        for (int i = 0; i < mCircleCount; i++) {
            mPaint.setColor(i == mCurrentIndex ? mSelectedColor : mNormalColor);
            canvas.drawRoundRect(x, top, x + lineWidth(), top + height, height / 2, height / 2, mPaint);
            // Advances one pitch: line width plus spacing, 14dp.
            x += lineWidth() + spacing();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mCircleClickListener != null && mCircleCount > 0) {
            int index = (int) ((event.getX() - startX()) / (lineWidth() + spacing()));
            // A tap that maps outside 0..count-1 reaches no listener.
            if (index >= 0 && index < mCircleCount) {
                mCircleClickListener.onClick(index);
            }
        }
        // Consumes events, including the down, which is what lets the up arrive, only when a
        // listener is set. Otherwise the parent gets them.
        return mCircleClickListener != null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The page position is used directly as the line index.
        mCurrentIndex = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
        invalidate();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        // Only redraws; the count comes from setCircleCount, not from the adapter.
        invalidate();
    }
}
