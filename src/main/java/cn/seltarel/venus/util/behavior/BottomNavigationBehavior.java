/*
 * Hides and restores a CoordinatorLayout child by animating its translationY during vertical
 * nested scrolls. Each pre-scroll picks the out or the in animator by the sign of dy. Both
 * animators are built lazily on first use and kept in fields, so they keep the child height
 * measured at that moment.
 */
package cn.seltarel.venus.util.behavior;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * Slides the bottom bar out while scrolling down and back in while scrolling up.
 **/
public class BottomNavigationBehavior extends CoordinatorLayout.Behavior<View> {
    public ObjectAnimator outAnimator;
    public ObjectAnimator inAnimator;

    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Equality, not a bit test: a scroll that reports both axes is refused as well, so only
        // purely vertical scrolls are followed.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // A dy of zero matches neither branch and leaves the bar as it is.
        if (dy > 0) {
            if (outAnimator == null) {
                outAnimator = ObjectAnimator.ofFloat(child, "translationY", 0f, child.getHeight());
                outAnimator.setDuration(200);
            }
            // Starts only from the fully shown position, so repeated downward deltas during the
            // slide are ignored; for example, at translationY 40 of a 56 px bar nothing restarts.
            if (!outAnimator.isRunning() && child.getTranslationY() <= 0) {
                outAnimator.start();
            }
        } else if (dy < 0) {
            if (inAnimator == null) {
                inAnimator = ObjectAnimator.ofFloat(child, "translationY", child.getHeight(), 0f);
                inAnimator.setDuration(200);
            }
            // Mirror of the hide check: the bar comes back only once it sits fully off by its own
            // height.
            if (!inAnimator.isRunning() && child.getTranslationY() >= child.getHeight()) {
                inAnimator.start();
            }
        }
    }

}
