// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer.utils.log.SVGALogger): the log switch.
package com.opensource.svgaplayer.utils.log;

public class SVGALogger {

    public static final SVGALogger INSTANCE = new SVGALogger();

    private boolean logEnabled;

    public SVGALogger setLogEnabled(boolean enabled) {
        logEnabled = enabled;
        return this;
    }
}
