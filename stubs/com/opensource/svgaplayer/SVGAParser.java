// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer.SVGAParser): the stand-in decodes nothing; each
// request completes on the main thread with a placeholder SVGAVideoEntity (2 seconds at 20 fps).
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class SVGAParser {

    private static final SVGAParser SHARED = new SVGAParser();

    public static SVGAParser shareParser() {
        return SHARED;
    }

    private Context context;

    /** Keeps the application context that later requests use. */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(new SVGAVideoEntity(20, 40)));
    }
}
