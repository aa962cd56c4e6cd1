/*
 * Declares what a seat view must handle, on top of the MikeView contract. It covers seat state and
 * swaps, messages, notices, room info, speaking and mute state, seat index and seat list updates,
 * clearing seats and raw events.
 */
package app.im.notify

import cn.seltarel.im.bean.IMessageWrapper
import cn.seltarel.im.lantaren.model.LantaRenSeat

import app.lantaren.mike.MikeView

import com.netease.nimlib.sdk.util.Entry

/**
 * E is handed to MikeView as nullable, so items of that view contract may be null.
 */
interface LantaRenSeatListener<E> : MikeView<E?> {

    fun updateSeatState(position: Int, inSeat: Boolean)

    fun addMessage(message: IMessageWrapper)

    fun onSeatSwapped(upSeat: LantaRenSeat, downSeat: LantaRenSeat?, serverReady: Boolean)

    fun runOnSeats(r: Runnable)

    fun showNotice(operator: String, notice: String)

    /**
     * Unlike LantaRenListener.updateRoomInfo, entries here may be null.
     */
    fun updateRoomInfo(extensions: List<Entry<String, String>?>)

    fun setSpeaking(speaking: Boolean)

    fun setSeatIndex(i: Int)

    fun onMuteLocalAudio(mute: Boolean)

    fun onUpdateSeats(newSeats: List<LantaRenSeat>?)

    fun clearSeats()

    fun handleEvent(event: Any)
}
