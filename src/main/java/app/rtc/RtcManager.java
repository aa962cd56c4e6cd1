/*
 * Wraps an RtcEngine behind RtcService to join a voice channel and push it out as a transcoded
 * RTMP stream. init creates the engine once, join enters the channel, and the engine's join
 * callback starts the stream. Remote users who join or go offline are added to or removed from the
 * shared LiveTranscoding, which is sent again each time. Engine callbacks reach overridable hooks
 * through the main thread, and leave and destroy reset the streaming state so that a later join
 * starts from an empty layout.
 */
package app.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.core.media.ChannelParams;
import app.core.media.EngineConfig;
import app.core.media.RtcService;
import app.core.media.SpeakerVolume;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.models.ChannelMediaOptions;

public class RtcManager implements RtcService {
    /**
     * Last value passed to setMuted, kept even when no engine exists; destroy resets it.
     */
    public boolean muted = false;
    /**
     * Set from EngineConfig in init and used as the RTMP push address; when it is empty, streaming
     * and transcoding updates are skipped.
     */
    public String channelName;
    private RtcEngine engine;
    /**
     * Local user id from the last join, cast to int for the engine and for the transcoding entry.
     */
    public long uid;
    /**
     * Posts engine callbacks and delayed stream restarts to the main thread; leave clears
     * everything queued on it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Layout of users in the pushed stream; leave and destroy replace it with a new empty one.
     */
    private LiveTranscoding transcoding = new LiveTranscoding();
    /**
     * Stream restarts since the last state-2 report; it caps the retries in
     * onRtmpStreamingStateChanged.
     */
    private int retryCount = 0;

    public final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            super.onAudioVolumeIndication(speakers, totalVolume);
            // Each report becomes one onSpeakerVolume call per speaker, with last true only on the
            // final entry; an empty array produces no calls.
            mainHandler.post(() -> {
                int count = speakers.length;
                for (int i = 0; i < count; ++i) {
                    AudioVolumeInfo speaker = speakers[i];
                    SpeakerVolume sv = new SpeakerVolume();
                    sv.uid = speaker.uid;
                    sv.volume = speaker.volume;
                    onSpeakerVolume(sv, i == count - 1);
                }
            });
        }

        @Override
        public void onError(int code) {
            super.onError(code);
            mainHandler.post(() -> onEngineError(code));
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            // The RTMP stream starts straight from the callback, before the state hook is posted.
            startRtmp();
            // State 1 with success true is reported for both the first join and a rejoin, with -1
            // as the code.
            mainHandler.post(() -> onStateChanged(1, true, -1));
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            super.onLeaveChannel(stats);
            mainHandler.post(() -> onStateChanged(2, true, -1));
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onRejoinChannelSuccess(channel, uid, elapsed);
            mainHandler.post(() -> onStateChanged(1, true, -1));
        }

        @Override
        public void onRequestToken() {
            super.onRequestToken();
            mainHandler.post(RtcManager.this::onTokenRequested);
        }

        @Override
        public void onRtcStats(RtcStats stats) {
            super.onRtcStats(stats);
        }

        @Override
        public void onRtmpStreamingStateChanged(String url, int state, int err) {
            super.onRtmpStreamingStateChanged(url, state, err);
            // Restart the stream on these errors, a limited number of times
            if (err == 3 || err == 4 || err == 5 || err == 9 || err == 14) {
                // The check runs before incrementing, so counts 0 through 5 pass and at most six
                // restarts are queued until state 2 resets the count.
                if (retryCount <= 5) {
                    retryCount++;
                    // Each restart stops and then starts the stream after a one-second delay on
                    // the main thread.
                    mainHandler.postDelayed(() -> {
                        stopRtmp();
                        startRtmp();
                    }, 1000);
                }
            }
            if (state == 2) {
                retryCount = 0;
            }
        }

        @Override
        public void onTranscodingUpdated() {
            super.onTranscodingUpdated();
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            // Runs only while streaming is possible: the remote user is added to the layout, and
            // the updated layout is pushed to the engine.
            if (engine != null && hasChannelName()) {
                LiveTranscoding.TranscodingUser user = new LiveTranscoding.TranscodingUser();
                user.uid = uid;
                transcoding.addUser(user);
                engine.updateRtmpTranscoding(transcoding);
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            super.onUserOffline(uid, reason);
            if (engine != null && hasChannelName()) {
                transcoding.removeUser(uid);
                engine.updateRtmpTranscoding(transcoding);
            }
        }
    };

    @Override
    public void destroy() {
        // Destroys the engine through the static call, then clears all fields so the next init
        // builds a fresh engine.
        RtcEngine.destroy();
        engine = null;
        channelName = null;
        transcoding = new LiveTranscoding();
        muted = false;
        retryCount = 0;
    }

    @Override
    public int init(Context context, EngineConfig config) {
        try {
            if (engine == null) {
                // Uses the application context; a second init before destroy leaves engine and
                // channelName unchanged and returns 0.
                engine = RtcEngine.create(context.getApplicationContext(), config.appId, eventHandler);
                // The fixed profile, role and volume-reporting settings are applied once, when the
                // engine is created.
                engine.setChannelProfile(1);
                engine.setClientRole(1);
                engine.enableAudioVolumeIndication(1000, 3, false);
                channelName = config.channelName;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from creation or setup is printed and reported as -1.
            return -1;
        }
        return 0;
    }

    private boolean hasChannelName() {
        return !TextUtils.isEmpty(channelName);
    }

    @Override
    public int join(ChannelParams params) {
        uid = params.uid;
        if (engine != null) {
            ChannelMediaOptions options = new ChannelMediaOptions();
            // Muting before joinChannel means the recording volume is already 0 when the channel
            // is entered.
            if (params.muteOnJoin) {
                setMuted(true);
            }
            // The engine's return value is passed back as is; without an engine the method returns
            // -1.
            return engine.joinChannel(params.token, params.channelName, "", (int) params.uid, options);
        }
        return -1;
    }

    private void startRtmp() {
        if (engine != null & hasChannelName()) {
            LiveTranscoding.TranscodingUser user = new LiveTranscoding.TranscodingUser();
            user.uid = (int) uid;
            transcoding.addUser(user);
            // The local user is added to the layout before the push starts.
            engine.startRtmpStreamWithTranscoding(channelName, transcoding);
        }
    }

    private void stopRtmp() {
        if (engine != null && hasChannelName()) {
            engine.stopRtmpStream(channelName);
        }
    }

    @Override
    public void leave() {
        // Drops queued hooks and pending restarts before leaving; the engine's leave callback
        // posts afterwards and still arrives.
        mainHandler.removeCallbacksAndMessages(null);
        if (engine != null) {
            stopRtmp();
            // A fresh layout, so users from this session are not carried into the next push.
            transcoding = new LiveTranscoding();
            engine.leaveChannel();
        }
    }

    @Override
    public int setMuted(boolean muted) {
        this.muted = muted;
        if (engine != null) {
            // Muting lowers the recording signal volume to 0 and unmuting sets it to 100; the
            // engine's result is returned, or -1 without an engine.
            return engine.adjustRecordingSignalVolume(muted ? 0 : 100);
        }
        return -1;
    }

    @Override
    public boolean isMuted() {
        return muted;
    }

    /**
     * Overridable hooks, empty here, each invoked through mainHandler by the event handler above.
     */
    public void onEngineError(int code) {

    }

    public void onStateChanged(int state, boolean success, int code) {

    }

    public void onSpeakerVolume(SpeakerVolume sv, boolean last) {

    }

    public void onTokenRequested() {

    }
}
