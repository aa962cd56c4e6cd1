// Stand-in for the Agora media player kit's constants (io.agora.mediaplayer, not served): the states,
// errors, events and metadata types that app/rtc/RtmpPlayer receives.
package io.agora.mediaplayer;

public class Constants {
    public enum MediaPlayerState {
        PLAYER_STATE_OPENING,
        PLAYER_STATE_OPEN_COMPLETED,
        PLAYER_STATE_PLAYING,
        PLAYER_STATE_FAILED
    }

    public enum MediaPlayerError {
        PLAYER_ERROR_NONE,
        PLAYER_ERROR_URL_NOT_FOUND
    }

    public enum MediaPlayerEvent {
    }

    public enum MediaPlayerMetadataType {
        PLAYER_METADATA_TYPE_SEI
    }

    public enum MediaPlayerPreloadEvent {
    }
}
