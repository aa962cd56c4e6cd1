package app.core.im.audio.player;

/**
 * One playable audio item, known to player listeners by its local file path.
 */
public abstract class AudioPlayEvent {

    public abstract String getPath();
}
