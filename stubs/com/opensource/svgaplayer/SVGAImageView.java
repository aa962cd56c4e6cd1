// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer.SVGAImageView): an ImageView that "plays" an
// SVGADrawable: it shows the placeholder for the animation's length (frames / FPS times the loop count; 0 loops
// means forever) and then tells its SVGACallback that it finished.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    /** What stays on screen once the animation ends. */
    public enum FillMode {
        Backward,
        Forward,
        Clear
    }

    private int loops;
    private SVGACallback callback;
    private boolean animating;
    private final Runnable finish = this::finishPlaying;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void startAnimation() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof SVGADrawable)) {
            return;
        }
        removeCallbacks(finish);
        animating = true;
        if (loops > 0) {
            SVGAVideoEntity video = ((SVGADrawable) drawable).getVideoItem();
            int fps = video.getFPS() > 0 ? video.getFPS() : 20;
            postDelayed(finish, 1000L * video.getFrames() * loops / fps);
        }
    }

    private void finishPlaying() {
        animating = false;
        if (callback != null) {
            callback.onFinished();
        }
    }

    /** Stops and clears. */
    public void stopAnimation() {
        stopAnimation(true);
    }

    public void stopAnimation(boolean clear) {
        removeCallbacks(finish);
        boolean wasAnimating = animating;
        animating = false;
        if (clear) {
            clear();
        }
        if (wasAnimating && callback != null) {
            callback.onFinished();
        }
    }

    /** Drops the drawable. */
    public void clear() {
        setImageDrawable(null);
    }
}
