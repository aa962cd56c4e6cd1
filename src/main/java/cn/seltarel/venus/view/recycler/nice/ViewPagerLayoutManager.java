package cn.seltarel.venus.view.recycler.nice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out one page each along one axis, the current page centred, and scrolls by a pixel
 * offset; ViewPagerSnapHelper settles that offset on whole pages.
 */
public class ViewPagerLayoutManager extends RecyclerView.LayoutManager {

    /** Told of page selection and scroll state by ViewPagerSnapHelper. */
    public interface PageListener {
        void onPageSelected(int position);

        void onScrollStateChanged(int state);
    }

    private final int orientation;
    private final boolean reverseLayout;
    /** Gap between two pages, in pixels. */
    protected int itemSpace;
    /** Scroll distance from page 0, in pixels; page p sits at p * getPageSize(). */
    protected float offset;
    private int itemSize;
    private PageListener pageListener;

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == RecyclerView.HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == RecyclerView.VERTICAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        // All pages share the first item's size.
        View first = recycler.getViewForPosition(0);
        measureChildWithMargins(first, 0, 0);
        itemSize = orientation == RecyclerView.HORIZONTAL ? getDecoratedMeasuredWidth(first) : getDecoratedMeasuredHeight(first);
        recycler.recycleView(first);
        offset = Math.max(0, Math.min(offset, maxOffset()));
        layoutItems(recycler);
    }

    private float maxOffset() {
        return Math.max(0, getItemCount() - 1) * getPageSize();
    }

    private int totalSpace() {
        return orientation == RecyclerView.HORIZONTAL
                ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private void layoutItems(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int space = totalSpace();
        int start = (space - itemSize) / 2;
        for (int i = 0; i < getItemCount(); i++) {
            // Signed distance of page i from the centred page.
            float distance = i * getPageSize() - offset;
            if (reverseLayout) distance = -distance;
            float pos = start + distance;
            if (pos + itemSize < 0 || pos > space) continue;
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int along = (int) pos;
            if (orientation == RecyclerView.HORIZONTAL) {
                int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - getDecoratedMeasuredHeight(view)) / 2;
                int left = getPaddingLeft() + along;
                layoutDecoratedWithMargins(view, left, top, left + getDecoratedMeasuredWidth(view), top + getDecoratedMeasuredHeight(view));
            } else {
                int left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - getDecoratedMeasuredWidth(view)) / 2;
                int top = getPaddingTop() + along;
                layoutDecoratedWithMargins(view, left, top, left + getDecoratedMeasuredWidth(view), top + getDecoratedMeasuredHeight(view));
            }
            setItemViewProperty(view, distance);
        }
        recycler.clear();
    }

    /** Lets subclasses change a page's look by its distance from the centre; does nothing here. */
    protected void setItemViewProperty(View view, float distance) {
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        if (getChildCount() == 0 || delta == 0) return 0;
        float change = reverseLayout ? -delta : delta;
        float target = Math.max(0, Math.min(offset + change, maxOffset()));
        float used = target - offset;
        offset = target;
        layoutItems(recycler);
        return (int) (reverseLayout ? -used : used);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == RecyclerView.HORIZONTAL ? scrollBy(dx, recycler) : 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == RecyclerView.VERTICAL ? scrollBy(dy, recycler) : 0;
    }

    @Override
    public void scrollToPosition(int position) {
        offset = position * getPageSize();
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        int distance = getOffsetToPosition(position);
        if (orientation == RecyclerView.VERTICAL) recyclerView.smoothScrollBy(0, distance);
        else recyclerView.smoothScrollBy(distance, 0);
    }

    /** Pixels to scroll (in RecyclerView's direction) to centre the given page. */
    public int getOffsetToPosition(int position) {
        float distance = position * getPageSize() - offset;
        return (int) (reverseLayout ? -distance : distance);
    }

    /** Pixels to scroll to centre the nearest page. */
    public int getOffsetToTarget() {
        return getOffsetToPosition(getCurrentPosition());
    }

    /** The page nearest the centre. */
    public int getCurrentPosition() {
        if (getItemCount() == 0 || getPageSize() == 0) return 0;
        int position = Math.round(offset / getPageSize());
        return Math.max(0, Math.min(position, getItemCount() - 1));
    }

    public int getPageIndex() {
        return getCurrentPosition();
    }

    /** The current page, negated for a reverse layout. */
    public int getPageOffset() {
        return reverseLayout ? -getCurrentPosition() : getCurrentPosition();
    }

    /** One page's length along the axis: item plus gap. */
    public float getPageSize() {
        return itemSize + itemSpace;
    }

    /** Ratio of scroll distance to page distance; pages move one to one with the scroll here. */
    public float getPageSpacing() {
        return 1f;
    }

    public int getFirstPosition() {
        return 0;
    }

    public int getLastPosition() {
        return Math.max(0, getItemCount() - 1);
    }

    /** Pages are laid out once, without wrapping round. */
    public boolean isLoop() {
        return false;
    }

    public boolean isReverseLayout() {
        return reverseLayout;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getDirection() {
        return orientation;
    }

    public PageListener getPageListener() {
        return pageListener;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }
}
