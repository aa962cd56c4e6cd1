// Stand-in for the Agora media player kit's observer (io.agora.mediaplayer, not served).
package io.agora.mediaplayer;

public interface MediaPlayerObserver {
    void onPlayerStateChanged(Constants.MediaPlayerState state, Constants.MediaPlayerError error);

    void onPositionChanged(long position);

    void onPlayerEvent(Constants.MediaPlayerEvent event);

    void onMetaData(Constants.MediaPlayerMetadataType type, byte[] data);

    void onPreloadEvent(String src, Constants.MediaPlayerPreloadEvent event);

    void onPlayBufferUpdated(long playCachedBuffer);
}
