/*
 * Declares the callbacks that a room screen receives for seat changes, notices, room info, chat
 * messages, recent contacts, kick-outs, local mute and raw events. These sit on top of the channel
 * events it inherits from ChannelEventListener.
 */
package app.im.notify

import cn.seltarel.im.bean.ChatRoomMessageWrapper
import cn.seltarel.im.bean.IMessageWrapper
import cn.seltarel.im.lantaren.model.LantaRenSeat

import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.util.Entry

interface LantaRenListener : ChannelEventListener {

    fun reset()

    fun updateSeatState(position: Int, inSeat: Boolean)

    fun onSeatUpdate(seat: LantaRenSeat)

    /**
     * Callers must always pass upSeat, but downSeat may be null.
     */
    fun onSeatSwapped(upSeat: LantaRenSeat, downSeat: LantaRenSeat?, serverReady: Boolean)

    fun showSeatMessage(seat: LantaRenSeat, info: String)

    /**
     * The event is typed Any, so each implementation decides by type checks which events it acts
     * on.
     */
    fun handleEvent(event: Any)

    fun showNotice(operator: String, notice: String)

    fun updateRoomInfo(info: List<Entry<String, String>>)

    fun addChatMessages(messages: List<ChatRoomMessageWrapper>)

    fun addRecentContacts(contacts: List<RecentContact>)

    /**
     * The list is mutable.
     */
    fun setSeats(seats: MutableList<LantaRenSeat>)

    fun onKickOut(toast: String)

    fun onLeaveSeat(seat: LantaRenSeat, inSeat: Boolean)

    fun onMuteLocalAudio(mute: Boolean)

    fun onReceiveMessage(msg: IMessageWrapper)
}
