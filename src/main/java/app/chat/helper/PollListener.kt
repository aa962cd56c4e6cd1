/*
 * Receives playback position and duration ticks from VoicePoller, and a stop notice when it
 * releases.
 */
package app.chat.helper

interface PollListener {
    fun onProgress(position: Long, duration: Long)

    fun onStop()

}
