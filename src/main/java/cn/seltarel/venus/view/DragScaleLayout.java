/*
 * Lets the user drag a child freely and shrinks it while it moves down, reporting progress to an
 * OnDragCallback. Touch events go to a ViewDragHelper. Its callback clamps each vertical move,
 * scales the child and sets dismissing. On release it either reports dismissal, or animates the
 * scale back to 1 while settling the child to its captured top, and computeScroll drives the
 * settle frames. scaleAnimator is cancelled on detach so it stops with the view.
 */
package cn.seltarel.venus.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.customview.widget.ViewDragHelper;

import app.util.Logger;

public class DragScaleLayout extends RelativeLayout {

    public ViewDragHelper dragHelper;
    public boolean dismissing = false;
    public OnDragCallback dragCallback;
    public float dragProgress = 0;
    public int dragTop;
    public AnimatorSet scaleAnimator;

    public DragScaleLayout(Context context) {
        this(context, null);
    }

    public DragScaleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragScaleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDragHelper();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // continueSettling(true) advances one step of the settle started in onViewReleased.
        // invalidate asks for the next computeScroll, and this repeats until the settle returns
        // false.
        if (dragHelper != null && dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Any exception thrown by the helper is swallowed and counted as not intercepting.
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            dragHelper.processTouchEvent(event);
        } catch (Exception e) {
            return false;
        }
        // Consumes every event, so the helper receives the whole gesture that follows a down.
        return true;
    }

    public final void initDragHelper() {
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {

            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Any child can be captured, by any pointer.
                return true;
            }

            @Override
            public void onViewCaptured(View child, int activePointerId) {
                super.onViewCaptured(child, activePointerId);
                // Remembers the top at capture. Release settles the child back to left 0 and this
                // top, not to its original left.
                dragTop = child.getTop();
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // Non-zero ranges on both axes let the helper treat drags in either direction as
                // past the touch slop when it decides to intercept.
                return getMeasuredWidth();
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return getMeasuredHeight();
            }

            // Shrinks the child while it is dragged down; a scale of 0.8 or less dismisses on release
            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                Logger.debug("ViewDragHelper", "top=" + top);
                // Upward drags stop at top 0 and leave the scale untouched.
                if (top <= 0) {
                    return 0;
                }
                // Progress falls linearly with the downward offset relative to the layout's width.
                // On a 1000 px wide layout, top 150 gives 0.85 and top 300 gives 0.7, while top
                // 1200 would go negative and clamps to 0.
                float progress = 1 - (top * 1.0f / getMeasuredWidth());
                if (progress < 0) {
                    progress = 0;
                }

                // The callback gets the value before the floor below is applied, so it can reach 0
                // while the scale stays at 0.5.
                dragProgress = progress;
                if (dragCallback != null) {
                    dragCallback.onDragProgress(progress);
                }

                // The scale never goes below 0.5; with width 1000, any top past 500 keeps the
                // child at half size. In the earlier example, a release at top 150 (0.85) springs
                // back and one at top 300 (0.7) dismisses.
                progress = Math.max(progress, 0.5f);
                dismissing = progress <= 0.8f;

                child.setScaleX(progress);
                child.setScaleY(progress);
                return top;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                Logger.debug("ViewDragHelper", "left=" + left);
                // Horizontal movement is unrestricted and does not affect the scale.
                return left;
            }

            @Override
            public void onViewReleased(View releasedChild, float xVel, float yVel) {
                super.onViewReleased(releasedChild, xVel, yVel);
                if (dismissing) {
                    if (dragCallback != null) {
                        dragCallback.onDragDismiss();
                    }
                    // On dismissal there is no settle or rescale; the child stays where and how it
                    // was released.
                    return;
                }

                float scaleX = releasedChild.getScaleX();
                float scaleY = releasedChild.getScaleY();

                if (scaleX != 1.0f || scaleY != 1.0f) {
                    // A fresh set each release, so the earlier release's animators don't replay.
                    if (scaleAnimator != null) {
                        scaleAnimator.cancel();
                    }
                    scaleAnimator = new AnimatorSet();
                    ObjectAnimator reScaleAnimatorX = ObjectAnimator.ofFloat(releasedChild, "scaleX", scaleX, 1.0f);
                    reScaleAnimatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // The reported progress never goes below the drag's last progress,
                            // then climbs with the animation toward 1. Released at 0.85, it
                            // reports 0.85 until the fraction passes 0.85.
                            float returnProgress = animation.getAnimatedFraction();
                            if (null != dragCallback) {
                                dragCallback.onDragProgress(Math.max(dragProgress, returnProgress));
                            }
                        }
                    });

                    ObjectAnimator reScaleAnimatorY = ObjectAnimator.ofFloat(releasedChild, "scaleY", scaleY, 1.0f);
                    scaleAnimator.playTogether(reScaleAnimatorX, reScaleAnimatorY);
                    scaleAnimator.start();
                }

                // The settle runs even when the scale is already 1, so a plain drag still returns
                // the child to its place.
                dragHelper.settleCapturedViewAt(0, dragTop);
                invalidate();
            }
        });
    }

    public void setOnDragCallback(OnDragCallback callback) {
        dragCallback = callback;
    }

    /**
     * onDragProgress is called on each vertical move and during the rescale animation.
     * onDragDismiss is called once, on a release at a scale of 0.8 or less.
     */
    public interface OnDragCallback {
        void onDragProgress(float progress);

        void onDragDismiss();
    }
}
