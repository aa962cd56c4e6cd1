// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer.SVGACache): keeps the cache type and
// the cache folder under the app's cache dir that onCreate sets up.
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.File;

public class SVGACache {

    public static final SVGACache INSTANCE = new SVGACache();

    public enum Type {
        DEFAULT,
        FILE
    }

    private Type type = Type.DEFAULT;
    private File cacheDir;

    public void onCreate(Context context, Type type) {
        this.type = type;
        cacheDir = new File(context.getCacheDir(), "svga");
        cacheDir.mkdirs();
    }
}
