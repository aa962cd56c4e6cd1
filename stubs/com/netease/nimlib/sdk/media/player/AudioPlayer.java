// Stand-in for the NetEase IM SDK's AudioPlayer: plays an audio file with Android's MediaPlayer and reports to its
// OnPlayListener.
package com.netease.nimlib.sdk.media.player;

import android.content.Context;
import android.media.MediaPlayer;

public class AudioPlayer {

    private String path;
    private OnPlayListener listener;
    private MediaPlayer mediaPlayer;

    /** The context is not needed by MediaPlayer for file paths. */
    public AudioPlayer(Context context) {
    }

    public void setDataSource(String path) {
        this.path = path;
    }

    public void setOnPlayListener(OnPlayListener listener) {
        this.listener = listener;
    }

    public void start(int audioStreamType) {
        stop();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setAudioStreamType(audioStreamType);
            player.setDataSource(path);
            player.setOnCompletionListener(mp -> {
                release();
                if (listener != null) {
                    listener.onCompletion();
                }
            });
            player.prepare();
            mediaPlayer = player;
            if (listener != null) {
                listener.onPrepared();
            }
            player.start();
        } catch (Exception e) {
            player.release();
            if (listener != null) {
                listener.onError(String.valueOf(e.getMessage()));
            }
        }
    }

    /** Stops playback that is under way; the listener hears onInterrupt. */
    public void stop() {
        if (mediaPlayer != null) {
            release();
            if (listener != null) {
                listener.onInterrupt();
            }
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    private void release() {
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        if (player != null) {
            player.release();
        }
    }
}
