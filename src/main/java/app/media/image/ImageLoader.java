/*
 * Serializable contract for creating an image view and loading a url or other source object into
 * it, optionally as a thumbnail.
 */
package app.media.image;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoader<T extends View> extends Serializable {
    void load(Context context, Object url, boolean toThumb, T view);

    T create(Context context);
}
