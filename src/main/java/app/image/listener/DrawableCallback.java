/*
 * Abstract callback that DefaultImageLoader.loadDrawableInto calls with the loaded Drawable, only
 * when the load succeeds.
 */
package app.image.listener;

import android.graphics.drawable.Drawable;

public abstract class DrawableCallback {
    public DrawableCallback() {
    }

    /**
     * 当资源加载完毕时的回调
     *
     * @param drawable drawable resource
     */
    public abstract void onResourceReady(Drawable drawable);
}
