package cn.seltarel.venus.view.recycler.nice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out one page apart along one direction, the current page centred, and lets a
 * subclass style each item by its distance from the centre (see ScaleLayoutManager). The snap
 * helpers in app.recycler.snap page through it with the offsets it reports.
 */
public abstract class ViewPagerLayoutManager extends RecyclerView.LayoutManager {

    /** Told when a page settles and when the scroll state changes. */
    public interface PageListener {
        void onPageSelected(int position);

        void onScrollStateChanged(int state);
    }

    private final int orientation;
    private final boolean reverseLayout;
    private PageListener pageListener;
    /** Pixels scrolled per pixel of fling distance; pages flung = distance / pageSpacing / page size. */
    private float pageSpacing = 1f;
    /** Scroll position in pixels: page i is centred when offset == i * interval. */
    private float offset;
    /** Distance between the centres of two neighbouring pages, set at the first layout. */
    private float interval;
    private int itemWidth;
    private int itemHeight;

    public ViewPagerLayoutManager(int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    /** Distance between two page centres, given the measured item size along the direction. */
    protected abstract float setInterval(int itemSize);

    /** Styles one laid-out item; targetOffset is its distance in pixels from the centre. */
    protected abstract void setItemViewProperty(View itemView, float targetOffset);

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        if (interval == 0) {
            View scrap = recycler.getViewForPosition(0);
            measureChildWithMargins(scrap, 0, 0);
            itemWidth = getDecoratedMeasuredWidth(scrap);
            itemHeight = getDecoratedMeasuredHeight(scrap);
            interval = setInterval(orientation == RecyclerView.HORIZONTAL ? itemWidth : itemHeight);
            recycler.recycleView(scrap);
        }
        offset = Math.max(0, Math.min(offset, maxOffset()));
        layoutItems(recycler);
    }

    private float maxOffset() {
        return Math.max(0, (getItemCount() - 1) * interval);
    }

    /** Lays out the items whose bounds fall inside the list, each placed by its page offset. */
    private void layoutItems(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        int space = orientation == RecyclerView.HORIZONTAL ? getWidth() : getHeight();
        int itemSize = orientation == RecyclerView.HORIZONTAL ? itemWidth : itemHeight;
        for (int i = 0; i < count; i++) {
            float targetOffset = i * interval - offset;
            if (reverseLayout) {
                targetOffset = -targetOffset;
            }
            int start = Math.round(space / 2f + targetOffset - itemSize / 2f);
            if (start + itemSize < 0 || start > space) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            if (orientation == RecyclerView.HORIZONTAL) {
                int top = (getHeight() - itemHeight) / 2;
                layoutDecoratedWithMargins(view, start, top, start + itemWidth, top + itemHeight);
            } else {
                int left = (getWidth() - itemWidth) / 2;
                layoutDecoratedWithMargins(view, left, start, left + itemWidth, start + itemHeight);
            }
            setItemViewProperty(view, targetOffset);
        }
        recycler.clear();
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        if (getChildCount() == 0 || delta == 0) {
            return 0;
        }
        float wanted = reverseLayout ? -delta : delta;
        float target = Math.max(0, Math.min(offset + wanted, maxOffset()));
        float moved = target - offset;
        offset = target;
        layoutItems(recycler);
        return Math.round(reverseLayout ? -moved : moved);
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
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        offset = position * interval;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        int distance = getOffsetToPosition(position);
        if (orientation == RecyclerView.VERTICAL) {
            recyclerView.smoothScrollBy(0, distance);
        } else {
            recyclerView.smoothScrollBy(distance, 0);
        }
    }

    /** The page nearest the centre. */
    public int getCurrentPosition() {
        if (getItemCount() == 0 || interval == 0) {
            return 0;
        }
        return Math.max(0, Math.min(Math.round(offset / interval), getItemCount() - 1));
    }

    /** Index of the page the snap settles on. */
    public int getPageIndex() {
        return getCurrentPosition();
    }

    /** Page count scrolled so far; a fling adds the pages it travels to it. */
    public int getPageOffset() {
        return getCurrentPosition();
    }

    /** Pixels to scroll so that the current page is centred. */
    public int getOffsetToTarget() {
        return getOffsetToPosition(getCurrentPosition());
    }

    /** Pixels to scroll so that the page at position is centred. */
    public int getOffsetToPosition(int position) {
        int target = Math.max(0, Math.min(position, getItemCount() - 1));
        float distance = target * interval - offset;
        return Math.round(reverseLayout ? -distance : distance);
    }

    /** Size of one page in pixels, the distance between two page centres. */
    public float getPageSize() {
        return interval == 0 ? 1 : interval;
    }

    public int getFirstPosition() {
        return 0;
    }

    public int getLastPosition() {
        return getItemCount() - 1;
    }

    public int getDirection() {
        return orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    public boolean isReverseLayout() {
        return reverseLayout;
    }

    /** Pages do not wrap around. */
    public boolean isLoop() {
        return false;
    }

    public float getPageSpacing() {
        return pageSpacing;
    }

    public void setPageSpacing(float pageSpacing) {
        this.pageSpacing = pageSpacing;
    }

    public PageListener getPageListener() {
        return pageListener;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }
}
