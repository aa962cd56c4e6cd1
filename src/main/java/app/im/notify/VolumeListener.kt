/*
 * Adds speaker volume updates to the inherited channel events.
 */
package app.im.notify

import app.core.media.SpeakerVolume

interface VolumeListener : ChannelEventListener {

    fun onVolumeChanged(info: SpeakerVolume, totalVolume: Boolean)
}
