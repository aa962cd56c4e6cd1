package app.core.media;

import android.content.Context;

/**
 * A voice channel engine: set up, join a channel, mute the microphone, leave, release.
 */
public interface RtcService {

    int init(Context context, EngineConfig config);

    int join(ChannelParams params);

    void leave();

    int setMuted(boolean muted);

    boolean isMuted();

    void destroy();
}
