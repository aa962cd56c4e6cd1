/*
 * Reports soft keyboard show and hide by watching global layout changes under the activity's
 * content view. On each layout pass it compares the root view's height with the height of the
 * window's visible frame and treats a gap at or above a dp threshold as a shown keyboard. The
 * listener is called only when that state flips, and each setKeyboardListener call registers
 * another layout listener.
 */
package app.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 键盘展开关闭事件监听
 */
public class KeyboardObserver {

    public interface OnKeyboardListener {
        // Callback invoked when the keyboard is shown (true) or hidden (false)
        void onKeyboardChanged(boolean isVisible);
    }

    public void setKeyboardListener(final OnKeyboardListener listener, Activity activity) {
        ViewGroup viewGroup = activity.findViewById(android.R.id.content);
        // Precondition: the activity's content view must already have a child, otherwise content
        // is null and the next line throws.
        final View content = viewGroup.getChildAt(0);
        ViewTreeObserver observer = content.getViewTreeObserver();
        ViewTreeObserver.OnGlobalLayoutListener globalKeyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            private final int threshold;

            private boolean keyboardShown;

            private final Rect visibleFrame;

            {
                // 48 dp extra on Lollipop and later, making the total threshold 148 dp there and
                // 100 dp otherwise; at density 3.0, 148 dp becomes 444 px.
                threshold = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0;
                visibleFrame = new Rect();
            }

            @Override
            public void onGlobalLayout() {
                /* conversion from dp to pixels */
                float threshold = this.threshold + 100;
                DisplayMetrics metrics = content.getResources().getDisplayMetrics();
                int thresholdPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, threshold, metrics);

                /* determine whether keyboard should be shown */
                content.getWindowVisibleDisplayFrame(visibleFrame);
                // Example: root height 2400 px with a visible frame 1400 px tall gives 1000 px,
                // which is at least 444 px, so the keyboard counts as shown.
                int heightDiff = content.getRootView().getHeight() - (visibleFrame.bottom - visibleFrame.top);
                boolean isVisible = heightDiff >= thresholdPixels;

                /* check for state change */
                if (isVisible == keyboardShown) {
                    Log.e("Keyboard state", "Ignoring global layout change...");
                    return;
                }

                /* store the state of keyboard */
                this.keyboardShown = isVisible;

                /* inform listener of any event */
                listener.onKeyboardChanged(isVisible);
            }
        };
        // 添加监听
        observer.addOnGlobalLayoutListener(globalKeyboardListener);

    }

}
