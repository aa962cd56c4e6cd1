// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer.SVGAVideoEntity): a parsed animation. The stand-in
// renders nothing, so the entity only carries its frame rate and frame count.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    /** Frames per second. */
    private final int fps;
    /** Number of frames. */
    private final int frames;

    public SVGAVideoEntity(int fps, int frames) {
        this.fps = fps;
        this.frames = frames;
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }
}
