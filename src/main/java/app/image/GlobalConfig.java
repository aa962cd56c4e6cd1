/*
 * Holds process-wide image settings in static fields and creates the shared DefaultImageLoader on
 * first use. configure overwrites the ids that Options.defaultOptions() reads on each call.
 */
package app.image;

import android.content.Context;

import app.image.glide.GlideUtils;

import cn.etouch.image.R;

public class GlobalConfig {
    public static boolean crossFadeEnabled;
    // 占位图片
    public static int placeholderId;
    // 错误占位图片
    public static int errorId = placeholderId = R.drawable.shape_common_error_bg;
    public static ImageLoader instance;

    /**
     * Options built before this call keep their old ids. Only later defaultOptions() calls pick up
     * the new ones.
     */
    public static void configure(boolean enableCrossFade, int placeholderId, int errorId) {
        crossFadeEnabled = enableCrossFade;
        GlobalConfig.placeholderId = placeholderId;
        GlobalConfig.errorId = errorId;
    }

    /**
     * Checks instance, then checks it again while holding the GlobalConfig class lock, and creates
     * a DefaultImageLoader only if it is still null.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (GlobalConfig.class) {
                if (instance == null) {
                    instance = new DefaultImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Both memory methods forward the signal to Glide's singleton, so its caches can shrink.
     */
    public static void trimMemory(Context context, int level) {
        GlideUtils.getGlide(context).onTrimMemory(level);
    }

    public static void lowMemory(Context context) {
        GlideUtils.getGlide(context).onLowMemory();
    }

}
