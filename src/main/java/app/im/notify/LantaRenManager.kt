/*
 * Holds the single live voice chat room: the current room info, the chat message list, seat state
 * and the audio channel. Seat and chat events come in through chatListener, which
 * ChatRoomSeatController calls. Audio levels come in through volumeListener, which
 * LantaRenRtcManager calls. Both listeners update shared state and forward changes to the attached
 * view, which may be null. Set the room with setCurrentRoom before joining a channel, because the
 * channel name, token and chat room id are all read from currentRoom. leaveRoom tears everything
 * down and resets that shared state.
 */
package app.im.notify

import android.annotation.SuppressLint
import android.net.Uri
import android.os.SystemClock
import cn.etouch.retrofit.response.HttpResponse
import cn.seltarel.common.bean.HighLightBean
import cn.seltarel.im.bean.AtBean
import cn.seltarel.im.bean.ChatRoomMessageWrapper
import cn.seltarel.im.bean.IMessageWrapper
import cn.seltarel.im.custom.ChatConstant
import cn.seltarel.im.custom.CommandAttachmentUtil
import cn.seltarel.im.custom.IAttachmentBean
import cn.seltarel.im.custom.command.ChatRoomMultiTipAttachment
import cn.seltarel.im.custom.command.CloseRoomAttach
import cn.seltarel.im.custom.command.GameOverAttachment
import cn.seltarel.im.custom.command.RoomInfoAttachment
import cn.seltarel.im.custom.command.VoteResultAttachment
import cn.seltarel.im.custom.command.VoteStartAttachment
import cn.seltarel.im.lantaren.model.LantaRenSeat
import cn.seltarel.venus.MainApplication
import cn.seltarel.venus.bean.LantaRenCombineInfo
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.util.Entry
import app.core.media.ChannelParams
import app.core.media.SpeakerVolume
import app.network.ResponseCallback
import app.account.AccountManager
import app.blood.BloodGameManager
import app.chat.helper.showErrorToast
import app.chat.helper.showToast
import app.im.message.ChatRoomManager
import app.remote.api.LantaRenMiniEntryManager
import app.util.Logger
import app.util.PermissionHelper
import app.lantaren.room.LantaRenModel
import app.lantaren.room.RoomActivityBase
import com.trello.rxlifecycle2.android.FragmentEvent

object LantaRenManager {
    private val rtc = LantaRenRtcManager()
    private val seats = ChatRoomSeatController()
    /**
     * Messages shown in the chat window; text and unhandled custom messages are appended, history
     * is prepended.
     */
    private val messages = ArrayList<IMessageWrapper>()
    @SuppressLint("StaticFieldLeak")
    private val liveRecords = LantaRenModel()

    //房间信息
    private var currentRoom: LantaRenCombineInfo? = null
    /**
     * Time of the last volume push to the view, from elapsedRealtime, used to throttle updates to
     * once per second.
     */
    private var lastUpdateTime = 0L
    /**
     * Last known volume per uid, used to detect silent/speaking transitions.
     */
    private val volumes = LinkedHashMap<Long, Int>()
    /**
     * Volumes waiting to be pushed to the seats on the next unthrottled flush.
     */
    private val pendingVolumes = LinkedHashMap<Long, Int>()

    /**
     * Receives seat, chat and room events from the seat controller and routes them to the view,
     * BloodGameManager and the audio channel.
     */
    private val chatListener = object : LantaRenListener {
        override fun onKickOut(tips: String) {
            showToast(tips)
            leaveRoom(true)
        }

        override fun reset() {
            leaveRoom(true)
        }

        override fun handleEvent(event: Any) {
            view?.handleEvent(event)
        }

        override fun onReceiveMessage(chatRoomMessage: IMessageWrapper) {
            // Message types other than text and custom fall through both branches and are dropped.
            val msgType = chatRoomMessage.messageType

            if (msgType == MsgTypeEnum.text.value) {
                //文本消息
                addMessage(chatRoomMessage)
            } else if (msgType == MsgTypeEnum.custom.value) {
                val command = CommandAttachmentUtil.getCommandAttachment(chatRoomMessage)
                val type = CommandAttachmentUtil.getCommand(command)
                //不支持的消息类型或未定义
                if (type != null && type.type == ChatConstant.MESSAGE_TYPE_UNDEF) {
                    return
                }
                // Custom messages not consumed by a known command are shown in the chat list like
                // text.
                if (!handleCommand(chatRoomMessage)) {
                    addMessage(chatRoomMessage)
                }
            }
        }

        private fun handleCommand(chatRoomMessage: IMessageWrapper): Boolean {
            //只处理已知的命令
            val command = CommandAttachmentUtil.getCommand(chatRoomMessage) ?: return true

            when (command.msgType) {
                "CLOSE_VOICE_ROOM" -> {
                    showToast("你所在的房间已被关闭")
                    leaveRoom(true)
                    return true
                }
                "VOICE_ROOM_INFO_SETTING" -> {
                    if (command is RoomInfoAttachment) {
                        val summary = command.summary
                        if (summary != null) {
                            val roomDetail = currentRoom?.room_detail
                            if (roomDetail != null) {
                                // A null model_id in the summary resets the stored value to 0.
                                roomDetail.model_id = summary.model_id ?: 0
                            }
                            currentRoom?.room_detail?.cover = summary.cover
                            currentRoom?.room_detail?.name = summary.name
                            currentRoom?.password = summary.password
                        }
                    }
                    view?.addMessage(chatRoomMessage)
                    return true
                }

                "VOTE_START" -> {
                    if (command is VoteStartAttachment) {
                        BloodGameManager.onVoteStart(command)
                    }
                    view?.addMessage(chatRoomMessage)
                    return true
                }

                "XRZL_VOTE_RESULT" -> {
                    // Voting is disabled before the result is applied.
                    BloodGameManager.enabled = false
                    if (command is VoteResultAttachment) {
                        BloodGameManager.onVoteResult(command)
                    }
                    view?.addMessage(chatRoomMessage)

                    return true
                }
                "BLOOD_GAME_OVER" -> {
                    if (command is GameOverAttachment) {
                        BloodGameManager.onGameOver(command)
                    }
                    view?.addMessage(chatRoomMessage)
                    return true
                }
            }

            return false
        }

        override fun addRecentContacts(recentContacts: List<RecentContact>) {
            BloodGameManager.updateContactMessages(recentContacts)
        }

        override fun setSeats(seats: MutableList<LantaRenSeat>) {
            view?.onUpdateSeats(seats)
            // Reads the controller's own seat, not the list passed in, to decide whether this user
            // is on a mike.
            val mySeat = LantaRenManager.seats.mySeat

            if (mySeat != null) {
                // Seated users join the audio channel with their seat's local mute state.
                tryJoinChannel(mySeat.isMuteLocal)
            } else {
                if (!BloodGameManager.syncMyMike()) {
                    // Unseated users get the room stream via rtmpUrl unless BloodGameManager
                    // reports it synced the user's mike.
                    rtc.playAudioEffect(currentRoom?.rtmpUrl)
                }
            }
        }

        override fun onLeaveSeat(newSeat: LantaRenSeat, system: Boolean) {
            // Leaving a seat drops the channel and switches back to the rtmpUrl playback.
            reconnectRtc()
            view?.onMikeChanged("DOWN", system)
        }

        override fun onMuteLocalAudio(mute: Boolean) {
            rtc.setMuted(mute)
            view?.onMuteLocalAudio(mute)
        }

        override fun updateSeatState(index: Int, mute: Boolean) {
            view?.updateSeatState(index, mute)
        }

        override fun onSeatUpdate(newSeat: LantaRenSeat) {
            tryJoinChannel(newSeat.isMuteLocal)
        }

        override fun onSeatSwapped(mySeat: LantaRenSeat, youSeat: LantaRenSeat?, swaped: Boolean) {
            view?.onSeatSwapped(mySeat, youSeat, swaped)
        }

        override fun updateRoomInfo(list: List<Entry<String, String>>) {
            BloodGameManager.applyEntries(list)

            view?.updateRoomInfo(list)
        }

        override fun showNotice(key: String, value: String) {
            if (key.startsWith("blood")) {
                BloodGameManager.applyEntry(key, value, true)
            }

            view?.showNotice(key, value)
        }

        override fun showSeatMessage(newSeat: LantaRenSeat, message: String) {
            // Seat tips need a chat room id and the user's nick; otherwise nothing is shown.
            if (currentRoom?.chatRoomId.isNullOrEmpty()) {
                return
            }
            val userInfo = newSeat.user ?: return

            if (userInfo.nick.isNullOrEmpty()) {
                return
            }
            val m = userInfo.nick + " " + message
            val data = ArrayList<HighLightBean>()
            // Highlights the nick with a link that carries the user's uid, so the tip reads "nick
            // message" with a tappable name.
            data.add(HighLightBean().apply {
                text = userInfo.nick
                schema = Uri.Builder().appendEncodedPath("wlpeanut://trend/user").appendQueryParameter("uid", userInfo.uid.toString()).toString()
            })

            // The tip is built locally and fed through onReceiveMessage, so it shows in the list
            // without being sent.
            onReceiveMessage(ChatRoomMessageWrapper(ChatRoomManager.createCustomMessage(currentRoom?.chatRoomId, "", ChatRoomMultiTipAttachment(m, "", data))))
        }

        override fun addChatMessages(list: List<ChatRoomMessageWrapper>) {
            // History is inserted at the front so it precedes messages that arrived live.
            messages.addAll(0, list)
            view?.setSpeaking(false)
        }

        override fun onChannelEvent(error: Boolean, message: String) {
            if (error) {
                Logger.error(message)
            } else {
                Logger.debug(message)
            }
        }

        // Appends to the list and signals the view that a new message arrived.
        private fun addMessage(chatRoomMessage: IMessageWrapper) {
            messages.add(chatRoomMessage)
            view?.setSpeaking(true)
        }
    }

    /**
     * 监听声音变化
     */
    private val volumeListener = object : VolumeListener {
        override fun onChannelEvent(error: Boolean, message: String) {
            if (error) {
                Logger.error(message)
            } else {
                Logger.debug(message)
            }
        }

        override fun onVolumeChanged(volumeInfo: SpeakerVolume, immediate: Boolean) {
            var uid = volumeInfo.uid
            // A uid of 0 is taken as the local user.
            if (uid == 0L) {
                uid = AccountManager.getUid()
            }

            val volume = volumeInfo.volume
            val previous = volumes[uid]

            // only transitions between silent and speaking are queued for the UI
            if (previous == null || volume == 0 && previous != 0 || volume != 0 && previous == 0) {
                pendingVolumes[uid] = volume
            }

            volumes[uid] = volume

            // Flushing happens only for immediate callbacks while a view is attached; otherwise
            // changes stay pending.
            if (immediate && view != null) {
                flushVolumes()
            }
        }

        private fun flushVolumes() {
            if (pendingVolumes.isEmpty()) {
                return
            }

            val now = SystemClock.elapsedRealtime()
            // Throttled to once per second; when throttled, pending volumes are kept and go out on
            // a later flush.
            if (now - lastUpdateTime > 1000) {
                lastUpdateTime = now
                //进行增量更新
                val list = getSeats()
                for (seat in list) {
                    val user = seat.user ?: continue
                    if (user.uid > 0) {
                        // Seats whose uid has no pending change get -1 and keep their current
                        // volume.
                        val volume = volumeOf(pendingVolumes, user.uid)
                        if (volume >= 0) {
                            seat.volume = volume
                            view?.setSeatIndex(seat.index)
                        }
                    }
                }
                // Cleared only after a real push, so no transition is lost to throttling.
                pendingVolumes.clear()
            }
        }

        // Returns -1 for non-positive uids or uids with no entry, which callers treat as "no
        // update".
        private fun volumeOf(map: Map<Long, Int>, uid: Long): Int {
            if (uid <= 0) {
                return -1
            }
            return map[uid] ?: -1
        }
    }

    /**
     * Wires both listeners to their sources on first use of the object.
     */
    init {
        seats.listener = chatListener
        rtc.listener = volumeListener
    }

    private var view: LantaRenSeatListener<FragmentEvent>? = null


    /**
     * Leaves the audio channel and goes back to playing the room's rtmpUrl.
     */
    private fun reconnectRtc() {
        rtc.leaveChannel()
        rtc.playAudioEffect(currentRoom?.rtmpUrl)
    }

    fun attachView(view: LantaRenSeatListener<FragmentEvent>) {
        this.view = view
    }

    fun clearView() {
        view = null
    }

    /**
     * @param system 是否因为关闭彻底离开
     */
    fun leaveRoom(system: Boolean) {
        //删掉记录
        currentRoom?.let {
            liveRecords.deleteRecord(it.liveRecordId)
        }

        BloodGameManager.reset()

        seats.exitRoom()

        rtc.leaveChannel()

        setCurrentRoom(null)

        messages.clear()

        view?.setSpeaking(false)

        volumes.clear()
        pendingVolumes.clear()
        lastUpdateTime = 0L
        if (system) {
            view?.clearSeats()
            (view as? RoomActivityBase)?.onRoomClosed()
        }

        LantaRenMiniEntryManager.getInstance()
            .removeEntry(true)
    }

    fun isChatMuted(): Boolean {
        return seats.isMuted()
    }

    fun isMicMuted(): Boolean {
        return rtc.isMuted()
    }

    fun isRoomOwner(): Boolean {
        val room = currentRoom
        // False when no room is set.
        return room != null && room.isRoomOwner()
    }

    fun getOnlineSeatCount(): Int {
        return seats.onlineUserCount
    }

    fun getAvailableSeatCount(): Int {
        return seats.seatedCount
    }

    fun getCurrentRoom(): LantaRenCombineInfo? {
        return currentRoom
    }

    fun setCurrentRoom(mCurrentRoom: LantaRenCombineInfo?) {
        // Pushes the same room to the seat controller and the rtc manager so all three share one
        // room.
        currentRoom = mCurrentRoom
        seats.combineInfo = mCurrentRoom
        rtc.setCombineInfo(mCurrentRoom)
    }

    /**
     * Joins the audio channel only when the user has a seat, is not already joined and the room
     * has a channel token. Without audio permission the start is handed to the view via
     * runOnSeats; with no view attached nothing starts.
     */
    fun tryJoinChannel(mute: Boolean) {
        if (seats.mySeat == null) {
            return
        }
        val inChannel = rtc.isJoined()
        if (inChannel) {
            volumeListener.onChannelEvent(false, "already in channel")
            return
        }

        if (currentRoom?.channelToken.isNullOrEmpty()) {
            volumeListener.onChannelEvent(true, "channel token is null")
            return
        }

        if (PermissionHelper.hasAudioPermission(MainApplication.getAppContext())) {
            startChannel(mute)
        } else {
            volumeListener.onChannelEvent(true, "no audio permission,will request permission")
            view?.runOnSeats(RunnableAction {
                startChannel(mute)
            })
        }
    }

    private fun startChannel(muted: Boolean) {
        startRtc(ChannelParams().apply {
            uid = AccountManager.getUid()
            channelName = currentRoom?.channelName
            token = currentRoom?.channelToken
            muteOnJoin = muted
        })
    }

    private fun startRtc(params: ChannelParams) {
        // Destroys any previous rtc state before joining with the new params.
        rtc.destroy()
        rtc.joinChannel(MainApplication.getAppContext(), params)
    }

    fun clearSeats() {
        // Delegates to seats.enterRoom.
        seats.enterRoom()
    }

    fun getSeats(): List<LantaRenSeat> {
        return seats.seats
    }


    fun getMessages(): List<IMessageWrapper> {
        // Returns the live list itself, so callers see later additions and the clear in leaveRoom.
        return messages
    }


    fun getSeat(seatIndex: Int): LantaRenSeat? {
        return seats.getSeat(seatIndex)
    }

    fun getSelfSeat(): LantaRenSeat? {
        return seats.mySeat
    }


    fun setRoomProperty(key: String, value: String) {
        // Delegates to the seat controller's update queue.
        seats.updateQueue(key, value)
    }

    fun setRoomProperties(entry: List<Entry<String, String>>) {
        seats.batchUpdateQueue(entry)
    }

    /**
     * 停止直播录制，退出房间
     */
    fun startLiveRecord() {
        // Closes the live record for the current room; on success sends a CloseRoomAttach to the
        // room and leaves it, on error shows the error. Does nothing when no room is set.
        currentRoom?.let { data ->
            liveRecords.closeRecord(data.liveRecordId, object : ResponseCallback<Any>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    showErrorToast(e)
                }


                override fun onSuccess(data: Any) {
                    super.onSuccess(data)
                    sendAttachment(CloseRoomAttach())
                    leaveRoom(true)
                }

            })
        }
    }

    /**
     * With sendMessage, sends to the chat room and, if addToWindow, echoes through
     * onReceiveMessage so command handling runs locally. Otherwise the message is only built and
     * shown locally.
     */
    fun sendAttachment(bean: IAttachmentBean, sendMessage: Boolean = true, addToWindow: Boolean = true) {
        if (sendMessage) {
            val message = ChatRoomManager.sendCustomMessage(currentRoom?.chatRoomId, "", bean, false, false, null, null)
            if (addToWindow) {
                chatListener.onReceiveMessage(message)
            }
        } else {
            val customMessage = ChatRoomManager.createCustomMessage(currentRoom?.chatRoomId, "", bean)
            chatListener.onReceiveMessage(ChatRoomMessageWrapper(customMessage))
        }
    }

    fun sendTextMessage(text: String?, sendMessage: Boolean, atBean: AtBean?) {
        // Null or empty text is ignored.
        if (text.isNullOrEmpty()) {
            return
        }
        if (sendMessage) {
            // Sent messages are echoed locally through the same path as received ones.
            val message = ChatRoomManager.sendTextMessage(currentRoom?.chatRoomId, text, true, true, null, null)
            chatListener.onReceiveMessage(message)
        } else {
            val textMessage = ChatRoomMessageBuilder.createChatRoomTextMessage(currentRoom?.chatRoomId, text)
            chatListener.onReceiveMessage(ChatRoomMessageWrapper(textMessage))
        }
    }
}
