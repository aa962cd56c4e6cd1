/*
 * Wraps an activity's content in a frame that turns a rightward drag from the left edge band into
 * a horizontal slide of that content, then on release animates it back to zero or out to the full
 * width and finishes the activity. The slide position is held only in the content's translationX:
 * setProgress writes it, currentProgress reads it back, and animateTo starts from it, so an
 * animation picks up wherever the finger left off. Listeners hear when a drag starts, on every
 * progress step and on close. attach must run first, because the touch handlers do nothing special
 * while content is null.
 */
package lib.core.common.swipeback;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipe-back settings of one activity and the layout that does the gesture: a drag that starts
 * near the left edge slides the content right, and letting go past a third of the width finishes
 * the activity.
 */
public class SwipeBackPage {

    /** Direction reported to listeners: the page is dragged from the left edge. */
    public static final int EDGE_LEFT = 1;

    /**
     * On release, progress above 0.3 closes; with a 1080 px width, letting go at 330 px gives
     * about 0.306 and closes, while 300 px gives about 0.278 and springs back.
     */
    private static final float CLOSE_THRESHOLD = 0.3F;
    /**
     * The page below starts 30% of its width to the left and meets zero as progress reaches 1; at
     * width 1080 and progress 0.5 it sits at -162 px.
     */
    private static final float RELATE_FACTOR = 0.3F;

    final Activity activity;
    /**
     * Copied before each notification loop, so a listener may add or remove listeners from inside
     * its callback.
     */
    private final List<SwipeBackListener> listeners = new ArrayList<>();
    /**
     * With the default 0.1 and a 1080 px wide layout, a down event must land at x ≤ 108 for a
     * swipe to be tracked.
     */
    private float edgePercent = 0.1F;
    private boolean disallowIntercept;
    private boolean swipeEnabled = true;
    private boolean relateEnabled;
    private SwipeLayout layout;
    private View content;

    SwipeBackPage(Activity activity) {
        this.activity = activity;
    }

    /** Share of the width, from the left edge, where a drag may start. */
    public SwipeBackPage setEdgePercent(float edgePercent) {
        this.edgePercent = edgePercent;
        return this;
    }

    /** When true, a started swipe keeps parents from taking the touch stream. */
    public SwipeBackPage setDisallowIntercept(boolean disallowIntercept) {
        this.disallowIntercept = disallowIntercept;
        return this;
    }

    public SwipeBackPage setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        return this;
    }

    /** When true, the page below moves along with the swipe. */
    public SwipeBackPage setRelateEnabled(boolean relateEnabled) {
        this.relateEnabled = relateEnabled;
        return this;
    }

    public SwipeBackPage addListener(SwipeBackListener listener) {
        // Duplicates, by equals, are ignored, so a listener registered twice is notified once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        return this;
    }

    public SwipeBackPage removeListener(SwipeBackListener listener) {
        listeners.remove(listener);
        return this;
    }

    /** Wraps the decor view's content in the swipe layout (once). */
    void attach() {
        // Runs at most once; a second call leaves the existing wrapper in place.
        if (layout != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // With an empty decor nothing is wrapped and layout stays null, so a later attach can
        // still try again.
        if (decor.getChildCount() == 0) {
            return;
        }
        // The decor's first child is moved into the swipe layout, and the layout is added back to
        // the decor filling it.
        content = decor.getChildAt(0);
        decor.removeView(content);
        layout = new SwipeLayout(activity);
        layout.addView(content);
        decor.addView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Slides the content out, then finishes the activity. */
    void scrollToFinish() {
        // When there is nothing with a width to slide, the activity closes at once instead of
        // animating.
        if (content == null || content.getWidth() == 0) {
            close();
            return;
        }
        animateTo(1F, true);
    }

    private void setProgress(float progress) {
        if (content == null) {
            return;
        }
        // Progress maps linearly to pixels: 0.25 on a 1080 px content gives a 270 px shift.
        content.setTranslationX(progress * content.getWidth());
        SwipeBackPage previous = relateEnabled ? SwipeBackManager.getPrevious(this) : null;
        if (previous != null && previous.content != null) {
            // At progress 0 the page below returns to 0 rather than -30%, so a cancelled swipe
            // leaves it where it started.
            float offset = progress <= 0F ? 0F : -(1F - progress) * previous.content.getWidth() * RELATE_FACTOR;
            previous.content.setTranslationX(offset);
        }
        for (SwipeBackListener listener : new ArrayList<>(listeners)) {
            listener.onProgressChanged(progress, EDGE_LEFT);
        }
    }

    private float currentProgress() {
        // A missing or zero-width content reads as 0, which avoids dividing by zero.
        return content == null || content.getWidth() == 0 ? 0F : content.getTranslationX() / content.getWidth();
    }

    private void animateTo(float target, final boolean finishAtEnd) {
        // Each frame goes through setProgress over 200 ms, so listeners and the page below follow
        // the animation as they follow the finger.
        ValueAnimator animator = ValueAnimator.ofFloat(currentProgress(), target);
        animator.setDuration(200L);
        animator.addUpdateListener(a -> setProgress((Float) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (finishAtEnd) {
                    close();
                }
            }
        });
        animator.start();
    }

    private void close() {
        for (SwipeBackListener listener : new ArrayList<>(listeners)) {
            listener.onSwipeClosed();
        }
        // The isFinishing check keeps a second close from finishing twice; the zero transition
        // skips the window's exit animation, since the content has already slid away.
        if (!activity.isFinishing()) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    /** Frame around the activity content that reads the edge drag. */
    private class SwipeLayout extends FrameLayout {
        /**
         * Minimum rightward travel, in pixels, before a tracked touch counts as a drag.
         */
        private final int touchSlop;
        private float downX;
        private float downY;
        /**
         * tracking means the down landed in the edge band; dragging means the slop has also been
         * passed.
         */
        private boolean tracking;
        private boolean dragging;

        SwipeLayout(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (!swipeEnabled || content == null) {
                return super.onInterceptTouchEvent(ev);
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    // Edge test against this layout's width and edgePercent, checked on each new
                    // gesture.
                    tracking = downX <= getWidth() * edgePercent;
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (tracking && !dragging) {
                        float dx = ev.getX() - downX;
                        float dy = ev.getY() - downY;
                        // The move must pass the slop and be more horizontal than vertical; with
                        // slop 24, dx 30 and dy 10 starts a drag, but dx 30 and dy 40 does not, so
                        // vertical scrolls stay with the children.
                        if (dx > touchSlop && dx > Math.abs(dy)) {
                            startDrag();
                        }
                    }
                    break;
                default:
                    // Up, cancel and any other action end tracking for this gesture.
                    tracking = false;
                    break;
            }
            // Returning true once dragging takes the rest of the stream from the children, and
            // later events come to onTouchEvent.
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!swipeEnabled || content == null) {
                return super.onTouchEvent(ev);
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    tracking = downX <= getWidth() * edgePercent;
                    // Claims the gesture only for a down in the edge band; returning false means
                    // this layout gets no more events of it.
                    return tracking;
                case MotionEvent.ACTION_MOVE:
                    // Unlike the intercept path, only horizontal travel is checked here.
                    if (tracking && !dragging && ev.getX() - downX > touchSlop) {
                        startDrag();
                    }
                    if (dragging && getWidth() > 0) {
                        // Clamped to 0..1: moving 540 px right on a 1080 px layout gives 0.5,
                        // while moving left of the start gives 0.
                        setProgress(Math.min(1F, Math.max(0F, (ev.getX() - downX) / getWidth())));
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        // A cancel always springs back; only an up past the threshold closes.
                        boolean close = ev.getActionMasked() == MotionEvent.ACTION_UP
                                && currentProgress() > CLOSE_THRESHOLD;
                        animateTo(close ? 1F : 0F, close);
                    }
                    tracking = false;
                    dragging = false;
                    return true;
                default:
                    return true;
            }
        }

        private void startDrag() {
            dragging = true;
            if (disallowIntercept && getParent() != null) {
                // Stops ancestors from intercepting for the rest of this gesture, when
                // setDisallowIntercept was turned on.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            for (SwipeBackListener listener : new ArrayList<>(listeners)) {
                listener.onLoadStart();
            }
        }
    }
}
