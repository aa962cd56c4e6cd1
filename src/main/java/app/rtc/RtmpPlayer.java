/*
 * Plays a remote stream with the media player kit and turns speaker volumes carried in the
 * stream's SEI metadata into onSpeakerVolume calls. open creates and configures the player once,
 * then opens and plays each new url, and the observer calls play again when opening completes.
 * destroy releases the player and clears url, so a later open of the same address is not skipped.
 */
package app.rtc;

import android.content.Context;
import android.text.TextUtils;

import app.core.media.SpeakerVolume;
import app.core.media.StreamPlayer;
import app.util.Logger;

import io.agora.mediaplayer.AgoraMediaPlayerKit;
import io.agora.mediaplayer.Constants;
import io.agora.mediaplayer.MediaPlayerObserver;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RtmpPlayer implements StreamPlayer {
    private AgoraMediaPlayerKit player;
    /**
     * Address last passed to open; open returns early when called again with an equal value.
     */
    public String url;

    public final MediaPlayerObserver observer = new MediaPlayerObserver() {
        @Override
        public void onPlayerStateChanged(Constants.MediaPlayerState state, Constants.MediaPlayerError mediaPlayerError) {
            Logger.debug("rtmp player state " + state + " mediaPlayerError " + mediaPlayerError);
            if (player != null && state == Constants.MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED) {
                player.play();
            }
        }

        @Override
        public void onPositionChanged(long position) {

        }

        @Override
        public void onPlayerEvent(Constants.MediaPlayerEvent mediaPlayerEvent) {
            Logger.debug("rtmp player event " + mediaPlayerEvent);
        }

        @Override
        public void onMetaData(Constants.MediaPlayerMetadataType mediaPlayerMetadataType, byte[] data) {
            if (mediaPlayerMetadataType == Constants.MediaPlayerMetadataType.PLAYER_METADATA_TYPE_SEI) {
                try {
                    // The payload is read as UTF-8 JSON with a regions array whose entries give
                    // uid and volume, and missing fields read as 0; for regions [{uid:7,
                    // volume:40}], one call is made with last true.
                    String json = new String(data, StandardCharsets.UTF_8);
                    JSONObject object = new JSONObject(json);
                    JSONArray regions = object.getJSONArray("regions");
                    int count = regions.length();
                    for (int i = 0; i < count; ++i) {
                        // A malformed entry throws and ends the loop; entries before it have
                        // already been delivered, and the exception is swallowed.
                        JSONObject region = regions.getJSONObject(i);
                        SpeakerVolume sv = new SpeakerVolume();
                        sv.uid = region.optLong("uid");
                        sv.volume = region.optInt("volume");
                        onSpeakerVolume(sv, i == count - 1);
                    }
                } catch (JSONException e) {

                }
            }
        }

        @Override
        public void onPreloadEvent(String s, Constants.MediaPlayerPreloadEvent mediaPlayerPreloadEvent) {
            Logger.debug("rtmp player preload");
        }

        @Override
        public void onPlayBufferUpdated(long l) {

        }
    };

    @Override
    public void destroy() {
        if (player != null) {
            player.unregisterPlayerObserver(observer);
            player.destroy();
            player = null;
        }
        url = "";
    }

    @Override
    public void open(Context context, String url) {
        if (TextUtils.equals(url, this.url)) {
            return;
        }
        this.url = url;
        if (player == null) {
            player = new AgoraMediaPlayerKit(context.getApplicationContext());
            player.registerPlayerObserver(observer);
            // The player is created only once per instance, and the SEI option is set before any
            // url is opened.
            player.setPlayerOption("sei_data_with_uuid", 1);
        }
        player.open(url, 0);
        // Opening and playing are both requested here, and the observer also calls play once
        // opening completes.
        player.play();
    }

    /**
     * Called on whatever thread delivers the metadata; nothing here posts it to the main thread.
     */
    public void onSpeakerVolume(SpeakerVolume sv, boolean last) {

    }
}
