// Stand-in for the Agora media player kit (io.agora.mediaplayer, native RTMP player, not served): no
// stream can be reached here, so opening a URL reports opening and then failure to the observers.
package io.agora.mediaplayer;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AgoraMediaPlayerKit {
    private final List<MediaPlayerObserver> observers = new ArrayList<>();

    public AgoraMediaPlayerKit(Context context) {
    }

    public int registerPlayerObserver(MediaPlayerObserver observer) {
        observers.add(observer);
        return 0;
    }

    public int unregisterPlayerObserver(MediaPlayerObserver observer) {
        observers.remove(observer);
        return 0;
    }

    public int setPlayerOption(String key, int value) {
        return 0;
    }

    public int open(String url, long startPos) {
        for (MediaPlayerObserver observer : new ArrayList<>(observers)) {
            observer.onPlayerStateChanged(Constants.MediaPlayerState.PLAYER_STATE_OPENING,
                    Constants.MediaPlayerError.PLAYER_ERROR_NONE);
            observer.onPlayerStateChanged(Constants.MediaPlayerState.PLAYER_STATE_FAILED,
                    Constants.MediaPlayerError.PLAYER_ERROR_URL_NOT_FOUND);
        }
        return 0;
    }

    public int play() {
        return 0;
    }

    public int destroy() {
        observers.clear();
        return 0;
    }
}
