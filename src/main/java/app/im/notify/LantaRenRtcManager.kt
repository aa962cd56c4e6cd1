/*
 * Wraps an RTC service and an RTMP stream player for a room, and forwards their volume, token,
 * state and error callbacks to one optional VolumeListener. Combine info should be set before
 * joinChannel, because the engine config reads the channel name from it at join time. The joined
 * flag is changed only from the engine's state callback, never by the join or leave calls
 * themselves.
 */
package app.im.notify

import android.content.Context

import cn.seltarel.venus.MainApplication
import cn.seltarel.venus.bean.LantaRenCombineInfo

import app.rtc.RtcManager
import app.rtc.RtmpPlayer

import app.core.media.ChannelParams
import app.core.media.EngineConfig
import app.core.media.RtcService
import app.core.media.SpeakerVolume
import app.core.media.StreamPlayer

class LantaRenRtcManager {

    fun setCombineInfo(info: LantaRenCombineInfo?) {
        // The stored info is read only when joinChannel builds its config, so changing it has no
        // effect on a channel already joined.
        combineInfo = info
    }

    fun isJoined() = joined

    fun isMuted() = rtcHandler.isMuted

    fun leaveChannel() {
        // Leaves first and then destroys both engines, so a later join depends on the fresh init
        // that joinChannel performs.
        rtcHandler.leave()
        releaseEngines()
    }

    var listener: VolumeListener? = null
    private var combineInfo: LantaRenCombineInfo? = null
    private var joined = false

    /**
     * Each override calls super before notifying the listener; a null listener simply drops the
     * notification.
     */
    private val rtcHandler: RtcService = object : RtcManager() {
        override fun onSpeakerVolume(info: SpeakerVolume, next: Boolean) {
            super.onSpeakerVolume(info, next)
            listener?.onVolumeChanged(info, next)
        }

        override fun onTokenRequested() {
            super.onTokenRequested()
            listener?.onChannelEvent(true, "onRequestToken")
        }

        override fun onStateChanged(code: Int, state: Boolean, error: Int) {
            super.onStateChanged(code, state, error)
            // Only codes 1 and 2 change joined; any other code is handled by super alone.
            when (code) {
                1 -> {
                    listener?.onChannelEvent(false, "join channel success")
                    joined = true
                }
                2 -> {
                    listener?.onChannelEvent(false, "leave channel success")
                    joined = false
                }
            }
        }

        override fun onEngineError(error: Int) {
            super.onEngineError(error)
            listener?.onChannelEvent(true, "channel error($error)")
        }
    }

    private var audioHandler: StreamPlayer = object : RtmpPlayer() {
        override fun onSpeakerVolume(info: SpeakerVolume, next: Boolean) {
            super.onSpeakerVolume(info, next)
            listener?.onVolumeChanged(info, next)
        }
    }

    fun joinChannel(context: Context, info: ChannelParams) {
        val builder = EngineConfig().also {
            it.appId = "YOUR_AGORA_APP_ID"
            it.channelName = combineInfo?.live_detail?.rtmp_push_url
        }
        // Init runs on every join, before join, and gets a null channel name when no combine info
        // or live detail is set.
        rtcHandler.init(context, builder)
        // 入会
        rtcHandler.join(info)
        listener?.onChannelEvent(false, "start join channel")
    }

    fun playAudioEffect(url: String?) {
        audioHandler.open(MainApplication.getAppContext(), url)
    }

    fun setMuted(mute: Boolean) {
        rtcHandler.setMuted(mute)
    }

    fun releaseEngines() {
        rtcHandler.destroy()
        audioHandler.destroy()
    }

    fun destroy() {
        // Releases only the audio player and leaves the RTC engine to leaveChannel or
        // releaseEngines.
        audioHandler.destroy()
    }
}
