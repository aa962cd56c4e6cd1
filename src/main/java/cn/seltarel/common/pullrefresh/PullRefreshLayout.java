/*
 * onInterceptTouchEvent takes over a gesture once it passes the touch slop toward an edge the
 * content cannot scroll past. onTouchEvent then shifts the content by translationY at half the
 * finger distance. On release beyond triggerDistance it starts a refresh or a load-more.
 * refreshing and loadingMore exclude each other, because both start methods return while either is
 * set, and while either is set the child handles touches. The spinners exist only after init();
 * the caller ends each operation with finishRefresh or finishLoadMore.
 */
package cn.seltarel.common.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Pull-to-refresh and pull-up-to-load-more container around one scrolling child (a list):
 * pulling down at the top past the trigger distance calls OnRefreshListener, pulling up at the
 * bottom calls OnLoadMoreListener; a progress spinner shows until finishRefresh/finishLoadMore.
 */
public class PullRefreshLayout extends FrameLayout {

    /** Called when the user pulls down at the top of the content, or on autoRefresh. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /** Called when the user pulls up at the bottom of the content. */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /** Share of the pulled distance that moves the content. */
    private static final float DRAG_RATE = 0.5F;

    /**
     * System touch slop in pixels; finger movement within it never starts a pull.
     */
    private final int touchSlop;
    /**
     * 64dp in pixels. It is compared with the content offset, not the finger distance, so at
     * DRAG_RATE 0.5 the finger has to travel 128dp.
     */
    private final int triggerDistance;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean pullRefreshEnable = true;
    private boolean loadMoreEnable = true;
    private boolean refreshing;
    private boolean loadingMore;
    private ProgressBar header;
    private ProgressBar footer;
    /**
     * Y of the ACTION_DOWN. Every dy is measured from here, so the offset includes the slop the
     * finger crossed before interception.
     */
    private float downY;
    /**
     * The last translation applied. The release logic reads it to decide whether the pull went far
     * enough.
     */
    private float lastOffset;
    /**
     * Set once a pull gesture belongs to this layout; on release only such a gesture resets the
     * content and may trigger.
     */
    private boolean dragging;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (64 * getResources().getDisplayMetrics().density);
    }

    /** Adds the refresh and load-more spinners; call once after the listeners are set. */
    public void init() {
        // A second call returns here, so the spinners are never added twice.
        if (header != null) {
            return;
        }
        // The spinners are added after the content, and content() skips them, so the content stays
        // the first non-spinner child.
        header = newSpinner(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        footer = newSpinner(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    private ProgressBar newSpinner(int gravity) {
        ProgressBar spinner = new ProgressBar(getContext());
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(size, size, gravity);
        // Margins of a quarter of the size: with the 36dp spinner it sits 9dp from the top or
        // bottom edge.
        params.topMargin = params.bottomMargin = size / 4;
        spinner.setVisibility(GONE);
        addView(spinner, params);
        return spinner;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        this.pullRefreshEnable = enable;
    }

    public void setLoadMoreEnable(boolean enable) {
        this.loadMoreEnable = enable;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** Shows the refresh spinner and calls the refresh listener, as if the user had pulled. */
    public void autoRefresh() {
        // Goes through the same guard as a pull, so it is ignored while a refresh or load-more is
        // running.
        startRefresh();
    }

    /** Ends a refresh: hides the spinner and puts the content back. */
    public void finishRefresh() {
        // Clearing the flag lets new pulls through. The null check lets this run even before
        // init().
        refreshing = false;
        if (header != null) {
            header.setVisibility(GONE);
        }
        moveContent(0F);
    }

    /** Ends a load-more: hides the spinner and puts the content back. */
    public void finishLoadMore() {
        loadingMore = false;
        if (footer != null) {
            footer.setVisibility(GONE);
        }
        moveContent(0F);
    }

    private void startRefresh() {
        // Only one operation at a time; a second trigger is dropped, not queued.
        if (refreshing || loadingMore) {
            return;
        }
        refreshing = true;
        if (header != null) {
            header.setVisibility(VISIBLE);
            // bringToFront moves the spinner to the end of the child order, so it draws above the
            // content.
            header.bringToFront();
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (refreshing || loadingMore) {
            return;
        }
        loadingMore = true;
        if (footer != null) {
            footer.setVisibility(VISIBLE);
            footer.bringToFront();
        }
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }

    /** The scrolling child: the first child that is not a spinner. */
    private View content() {
        // Scans all children instead of taking index 0, because bringToFront reorders the
        // children.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private boolean canPullDown() {
        View content = content();
        // canScrollVertically(-1) false means the content is at its top. With pull-down disabled,
        // no listener or no content, a pull-down never starts.
        return pullRefreshEnable && onRefreshListener != null && content != null
                && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View content = content();
        // The same rule at the bottom edge: canScrollVertically(1) false means the content cannot
        // scroll further down.
        return loadMoreEnable && onLoadMoreListener != null && content != null
                && !content.canScrollVertically(1);
    }

    private void moveContent(float offset) {
        lastOffset = offset;
        View content = content();
        if (content != null) {
            // translationY moves only the drawing, not the layout, so setting it back to 0
            // restores the content without a relayout.
            content.setTranslationY(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While an operation runs, FrameLayout's default interception applies, so the child
        // scrolls normally and no new pull can start.
        if (refreshing || loadingMore) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // For example, with a slop of 24px and a down at y 100 on a list already at its
                // top, a move to 130 gives dy 30 > 24 and the gesture is taken. The child then
                // receives ACTION_CANCEL, and later moves come to onTouchEvent.
                if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                    dragging = true;
                }
                break;
            default:
                // An up or cancel before the threshold is crossed leaves the gesture, such as a
                // tap, with the child.
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the down, for example over an empty area. Returning
                // true keeps the following events coming here.
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves are consumed but ignored while an operation runs, so the content stays
                // where it is.
                if (refreshing || loadingMore) {
                    return true;
                }
                float dy = ev.getY() - downY;
                // The sign of dy picks the direction. A direction that is not allowed leaves the
                // content at its last offset.
                if (dy > 0 && canPullDown()) {
                    dragging = true;
                    // A finger 300px below the down point gives a 150px offset.
                    moveContent(dy * DRAG_RATE);
                } else if (dy < 0 && canPullUp()) {
                    dragging = true;
                    moveContent(dy * DRAG_RATE);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP;
                    // Captured before moveContent(0F) overwrites lastOffset.
                    float offset = lastOffset;
                    // The content springs back at once, before the listener runs; from here on the
                    // spinner alone shows the operation.
                    moveContent(0F);
                    // Only ACTION_UP triggers; a cancel just resets. For example, at density 2 the
                    // trigger is 128px: an offset of 150 starts a refresh, while -100 does
                    // nothing.
                    if (release && offset >= triggerDistance) {
                        startRefresh();
                    } else if (release && offset <= -triggerDistance) {
                        startLoadMore();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
