package app.core.im.audio.player;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;

/**
 * Plays one audio item at a time through the IM SDK's AudioPlayer and reports start, progress and
 * stop to one listener. T is the kind of message a subclass turns into a playable item.
 */
public abstract class BasePlayer<T> {

    /**
     * What a caller hears about the item being played. Finishing counts as a stop unless a
     * listener says otherwise.
     */
    public interface AudioPlayerListener {
        void onProgress(AudioPlayEvent event, long currentPosition);

        void onPlayStart(AudioPlayEvent event);

        void onPlayStop(AudioPlayEvent event);

        default void onPlayFinished(AudioPlayEvent event) {
            onPlayStop(event);
        }
    }

    public Context context;
    public AudioPlayer player;
    public AudioPlayEvent currentBean;
    public AudioPlayerListener listener;
    public boolean playing;
    public int currentIndex;
    /** Stream type: the speaker (music) when true, else the earpiece (voice call). */
    public boolean speaker;
    public Handler handler = new Handler(Looper.getMainLooper());

    public BasePlayer(Context context, boolean speaker) {
        this.context = context;
        this.speaker = speaker;
        this.player = new AudioPlayer(context);
    }

    /** Binds the player's callbacks for bean to listener. */
    public abstract void play(AudioPlayEvent bean, AudioPlayerListener listener);

    /** Plays message from position (downloading its file first where needed). */
    public abstract void playMessage(long position, T message, AudioPlayerListener listener, int currentIndex);

    /**
     * Stops what plays and starts bean. Returns false when bean has no file to play.
     */
    public boolean play(AudioPlayEvent bean, AudioPlayerListener listener, int currentIndex, boolean seekPlay, long position) {
        String path = bean == null ? null : bean.getPath();
        if (path == null || path.isEmpty()) {
            return false;
        }
        stop();
        this.currentBean = bean;
        this.currentIndex = currentIndex;
        this.playing = true;
        play(bean, listener);
        player.setDataSource(path);
        if (listener != null) {
            listener.onPlayStart(bean);
        }
        player.start(speaker ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL);
        return true;
    }

    /** Plays message after delay ms, from its beginning. */
    public void playAfterDelay(long delay, T message, AudioPlayerListener listener) {
        handler.postDelayed(() -> playMessage(0, message, listener, currentIndex), delay);
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        if (playing) {
            // The player reports onInterrupt to the bound PlaybackListener, which tells the listener.
            player.stop();
            if (playing) {
                AudioPlayEvent bean = currentBean;
                playBean(bean);
                if (listener != null) {
                    listener.onPlayStop(bean);
                }
                onPlaybackEnded();
            }
        }
    }

    public boolean isPlaying() {
        return playing && currentBean != null;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public AudioPlayerListener getPlayerListener() {
        return listener;
    }

    public void setPlayerListener(AudioPlayerListener listener) {
        this.listener = listener;
    }

    /** Marks bean's playback as over; the player stops reporting for it. */
    public void playBean(AudioPlayEvent bean) {
        playing = false;
        player.setOnPlayListener(null);
    }

    /** Forgets the finished item. */
    public void onPlaybackEnded() {
        playing = false;
        currentBean = null;
    }

    /**
     * The player's callbacks for one item; they count only while that item is still the current
     * one.
     */
    public class PlaybackListener implements OnPlayListener {
        public AudioPlayer player;
        public AudioPlayEvent bean;
        public AudioPlayerListener listener;

        public PlaybackListener(AudioPlayer player, AudioPlayEvent bean) {
            this.player = player;
            this.bean = bean;
        }

        public void bindListener(AudioPlayerListener listener) {
            this.listener = listener;
        }

        public boolean isActive() {
            return BasePlayer.this.player == player && currentBean == bean && playing;
        }

        @Override
        public void onPrepared() {
        }

        @Override
        public void onCompletion() {
            if (!isActive()) return;
            playBean(bean);
            if (listener != null) {
                listener.onPlayFinished(bean);
            }
            onPlaybackEnded();
        }

        @Override
        public void onInterrupt() {
            if (!isActive()) return;
            playBean(bean);
            if (listener != null) {
                listener.onPlayStop(bean);
            }
            onPlaybackEnded();
        }

        @Override
        public void onError(String error) {
            onInterrupt(); // an error ends the playback as an interruption does
        }

        @Override
        public void onPlaying(long curPosition) {
            if (!isActive()) return;
            if (listener != null) {
                listener.onProgress(bean, curPosition);
            }
        }
    }
}
