package app.core.media;

/**
 * One speaker's current volume.
 */
public class SpeakerVolume {

    public long uid;
    public int volume;
}
