package cn.seltarel.venus.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.widget.wheel.AbstractWheelAdapter;
import app.widget.wheel.WheelStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: shows visibleItems rows of its adapter's items with the current item in the
 * middle. Dragging scrolls the rows; on release the nearest item becomes current and the
 * listeners hear of it.
 */
public class WheelView extends FrameLayout {

    /** Told when the current item changes. */
    public interface OnChangedListener {
        void onChanged(WheelView wheelView, int oldValue, int newValue);
    }

    private final LinearLayout rows;
    private final List<OnChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final Paint dividerPaint = new Paint();
    private AbstractWheelAdapter adapter;
    private int visibleItems = 5;
    private int currentItem;
    private int rangeStart;
    private int rangeEnd = Integer.MAX_VALUE;
    private float downY;
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setWillNotDraw(false);
    }

    public AbstractWheelAdapter getAdapter() {
        return adapter;
    }

    /** Shows the adapter's items; the current item is kept when it still exists. */
    public void setAdapter(AbstractWheelAdapter adapter) {
        this.adapter = adapter;
        rebuildRows();
        currentItem = clamp(currentItem);
        updateRows();
        requestLayout();
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        rebuildRows();
        updateRows();
        requestLayout();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    /** Limits the items that can be picked to start..end (within the adapter's items). */
    public void setItemRange(int start, int end) {
        rangeStart = start;
        rangeEnd = end;
        setCurrentItem(currentItem);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Makes the item current (brought into range) and tells the changing listeners when it moved. */
    public void setCurrentItem(int index) {
        int old = currentItem;
        currentItem = clamp(index);
        updateRows();
        if (old != currentItem) {
            for (OnChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
        }
    }

    public void addChangingListener(OnChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    private int clamp(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        int last = Math.min(count - 1, rangeEnd);
        if (last < 0) {
            return 0;
        }
        return Math.max(Math.min(rangeStart, last), Math.min(index, last));
    }

    private WheelStyle style() {
        return adapter != null ? adapter.getStyle() : new WheelStyle.Builder().build();
    }

    /** Row height: two lines of the larger text size, plus the style's spacing. */
    private int rowHeight() {
        WheelStyle style = style();
        float text = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                Math.max(style.textSize, style.selectedTextSize), getResources().getDisplayMetrics());
        return Math.round(text * 2) + style.lineSpacing;
    }

    /** Blank rows above and below let the first and last items reach the middle. */
    private int padRows() {
        return visibleItems / 2;
    }

    private void rebuildRows() {
        rows.removeAllViews();
        if (adapter == null) {
            return;
        }
        int height = rowHeight();
        int count = adapter.getItemsCount();
        for (int i = -padRows(); i < count + padRows(); i++) {
            View row = adapter.getItemView(i, rows);
            rows.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        }
    }

    /** Styles the rows and scrolls the current item to the middle. */
    private void updateRows() {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < rows.getChildCount(); i++) {
            adapter.applyStyle(rows.getChildAt(i), i - padRows() == currentItem);
        }
        rows.setTranslationY(-currentItem * rowHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = rowHeight() * visibleItems;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        // all the rows are laid out at full height; the wheel shows the ones in its window
        rows.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = true;
                    for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollingStarted(this);
                    }
                }
                rows.setTranslationY(-currentItem * rowHeight() + event.getY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float moved = event.getY() - downY;
                if (!dragging) {
                    // a tap on a row above or below the middle moves that row to the middle
                    moved = getHeight() / 2f - event.getY();
                }
                setCurrentItem(currentItem - Math.round(moved / rowHeight()));
                for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                    listener.onScrollingFinished(this);
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    /** The lines above and below the middle row, in the selected text's colour. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        WheelStyle style = style();
        if (style.dividerHeight <= 0) {
            return;
        }
        dividerPaint.setColor(style.selectedTextColor);
        float top = padRows() * rowHeight();
        float bottom = top + rowHeight();
        canvas.drawRect(0, top, getWidth(), top + style.dividerHeight, dividerPaint);
        canvas.drawRect(0, bottom - style.dividerHeight, getWidth(), bottom, dividerPaint);
    }
}
