// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer.SVGACallback): told when an SVGAImageView's animation
// finishes.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onFinished();
}
