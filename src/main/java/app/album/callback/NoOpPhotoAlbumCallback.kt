/*
 * Open MessageCallback whose two handlers are empty, so subclasses override only the calls they
 * need.
 */
package app.album.callback

import app.callback.MessageCallback

open class NoOpPhotoAlbumCallback : MessageCallback {
    override fun onMessage(text: String) {
    }

    override fun onMessageWithDetail(text: String, action: String) {
    }
}
