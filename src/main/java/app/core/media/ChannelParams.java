package app.core.media;

/**
 * What a voice channel is joined with.
 */
public class ChannelParams {

    public String channelName;
    public String token;
    public long uid;
    public boolean muteOnJoin;
}
