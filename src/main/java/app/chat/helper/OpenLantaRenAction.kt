/*
 * A singleton function object that navigates to the voice-room opening route with no extras.
 */
package app.chat.helper

import app.route.RouteNavigator

internal object OpenLantaRenAction : () -> Unit {
    override fun invoke() {
        RouteNavigator.navigate("/chat/voice_room_open", null)
    }
}
