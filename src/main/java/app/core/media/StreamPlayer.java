package app.core.media;

import android.content.Context;

/**
 * Plays an audio stream from a URL.
 */
public interface StreamPlayer {

    void open(Context context, String url);

    void destroy();
}
