// Stand-in for the Agora RTC 3.x engine (io.agora.rtc:full-sdk, native code and a remote service): no
// audio is sent or received here; joining a channel reports success to the event handler, leaving
// reports the leave, the RTMP push calls are accepted, and the microphone's recording volume is kept.
package io.agora.rtc;

import android.content.Context;

import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.models.ChannelMediaOptions;

public class RtcEngine {
    private static RtcEngine instance;

    private final IRtcEngineEventHandler handler;
    private String channel;
    private int recordingVolume = 100;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (instance == null) {
            instance = new RtcEngine(handler);
        }
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setClientRole(int role) {
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        recordingVolume = volume;
        return 0;
    }

    /** The engine's microphone recording volume (0 silent, 100 as created), or -1 with no engine. */
    public static synchronized int recordingVolume() {
        return instance == null ? -1 : instance.recordingVolume;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int uid, ChannelMediaOptions options) {
        channel = channelName;
        if (handler != null) {
            handler.onJoinChannelSuccess(channelName, uid, 0);
        }
        return 0;
    }

    public int leaveChannel() {
        if (channel != null && handler != null) {
            handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
        }
        channel = null;
        return 0;
    }

    public int startRtmpStreamWithTranscoding(String url, LiveTranscoding transcoding) {
        return 0;
    }

    public int updateRtmpTranscoding(LiveTranscoding transcoding) {
        return 0;
    }

    public int stopRtmpStream(String url) {
        return 0;
    }
}
