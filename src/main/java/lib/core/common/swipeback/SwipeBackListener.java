package lib.core.common.swipeback;

/**
 * Told of a swipe-back gesture on a page: its start, its progress and the close it ends in.
 */
public interface SwipeBackListener {

    /** A drag from the edge has started. */
    void onLoadStart();

    /** progress runs from 0 (page in place) to 1 (page out); direction is SwipeBackPage.EDGE_LEFT. */
    void onProgressChanged(float progress, int direction);

    /** The page was swiped out and its activity is finishing. */
    void onSwipeClosed();
}
