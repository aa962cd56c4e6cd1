package cn.seltarel.venus.view.wheel;

/** Told when a WheelView starts being dragged and when it settles on an item. */
public interface OnWheelScrollListener {
    default void onScrollingStarted(WheelView wheelView) {
    }

    default void onScrollingFinished(WheelView wheelView) {
    }
}
