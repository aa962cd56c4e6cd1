// Stand-in for libpag (org.libpag.PAGView): the real view renders PAG animations with native code, which cannot
// load on the JVM; the stand-in keeps the composition and playback settings and draws a translucent placeholder
// while it plays.
package org.libpag;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class PAGView extends View {

    private PAGFile composition;
    private String path;
    private int repeatCount = 1;
    private int scaleMode = PAGScaleMode.LetterBox;
    private boolean playing;

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setComposition(PAGFile composition) {
        this.composition = composition;
        this.path = composition == null ? null : composition.path();
    }

    /** Loads "assets://name" or a file path; true when the file exists. */
    public boolean setPath(String path) {
        if (path != null && path.startsWith("assets://")) {
            composition = PAGFile.Load(getContext().getAssets(), path.substring("assets://".length()));
        } else {
            composition = null;
        }
        this.path = path;
        return composition != null || (path != null && new java.io.File(path).exists());
    }

    public String getPath() {
        return path;
    }

    /** 0 repeats forever. */
    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public int getScaleMode() {
        return scaleMode;
    }

    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
    }

    public void play() {
        playing = true;
        invalidate();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void stop() {
        playing = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (playing) {
            canvas.drawColor(0x22808080);
        }
    }
}
