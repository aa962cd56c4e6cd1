package app.core.media;

/**
 * What the voice engine is set up with: the app id and the RTMP stream URL it pushes to.
 */
public class EngineConfig {

    public String appId;
    /** The RTMP stream URL. */
    public String channelName;
}
