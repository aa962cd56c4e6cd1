/*
 * Singleton that reports MediaPlayer progress to one listener every 250 ms through a Handler. It
 * also pauses or resumes the player when the IM service reports connection status changes.
 * Assigning player restarts the tick loop and registers the observer. release stops the ticks,
 * tells the listener, stops and frees the player, clears state and unregisters. The enabled flag
 * is shared with the observer: it records a pause made by the observer, so status 0 resumes only
 * such a player.
 */
package app.chat.helper

import android.os.Handler
import app.im.service.ServiceManager
import com.netease.nimlib.sdk.Observer
import android.media.MediaPlayer

object VoicePoller {

    /**
     * Setting a player starts the progress ticks, which run until the player is null or released,
     * and registers the connection observer, which release removes.
     */
    var player: MediaPlayer? = null
        set(value) {
            field = value
            // Clearing pending ticks before posting keeps a single tick loop when one player
            // replaces another.
            stopPolling()
            if (value != null) {
                handler.post(pollRunnable)
                ServiceManager.getService().observeConnectionStatus(connectionObserver, true)
            }
        }

    var listener: PollListener? = null

    var enabled = true

    /**
     * Handler() with no Looper binds to the thread that first touches this object, which must have
     * a Looper, and all ticks run there.
     */
    private val handler = Handler()

    private val pollRunnable: Runnable = object : Runnable {
        override fun run() {
            player?.let {
                try {
                    listener?.onProgress(it.currentPosition.toLong(), it.duration.toLong())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The reschedule is inside let, so a null player ends the loop, while an exception
                // from the player only skips one report.
                handler.postDelayed(this, 250)
            }
        }
    }

    fun stopPolling() {
        handler.removeCallbacks(pollRunnable)
    }

    fun release() {
        stopPolling()
        listener?.onStop()
        player?.apply {
            stop()
            release()
        }
        enabled = true
        // Setting null goes through the setter again, which only removes pending ticks and
        // registers nothing.
        player = null
        listener = null
        ServiceManager.getService().observeConnectionStatus(connectionObserver, false)
    }

    private val connectionObserver: Observer<Int> = ConnectionObserver.instance;

    internal class ConnectionObserver<T> : Observer<Int> {

        // Status 1 pauses the player; status 0 resumes it if it was paused here
        override fun onEvent(status: Int?) {
            // A status 0 with enabled still true, meaning no observer pause happened, leaves the
            // player alone.
            if (status == 0) {
                if(!enabled){
                    player?.start()
                }
            } else if(status == 1){
                player?.pause()
                enabled = false
            }
        }

        companion object {
            val instance = ConnectionObserver<Any?>()
        }
    }

}
