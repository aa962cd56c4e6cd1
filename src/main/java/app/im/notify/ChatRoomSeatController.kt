/*
 * Keeps a client's view of one chat room's seats, online count and mute state in step with the NIM
 * chat room SDK, and forwards what it learns to a LantaRenListener. enterRoom registers the SDK
 * observers and enters the room; its success callback sets the mute flags and the online count,
 * then fetches the room queue to rebuild the seat list and pulls recent text history. After that,
 * room messages reach messageObserver: notification attachments update counters, mute flags or
 * seats through handleNotification and handleQueueChange, and other messages go straight to the
 * listener. combineInfo must be set before any room call, because each one reads its chatRoomId;
 * resetState and exitRoom unregister the observers and clear the shared state.
 */
package app.im.notify

import android.text.TextUtils

import cn.seltarel.im.bean.ChatRoomMessageWrapper
import cn.seltarel.im.lantaren.model.LantaRenSeat
import cn.seltarel.venus.bean.LantaRenCombineInfo

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment
import com.netease.nimlib.sdk.chatroom.model.ChatRoomQueueChangeAttachment
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.ChatRoomQueueChangeType
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.util.Entry

import app.util.Callback
import app.json.JsonUtil
import app.util.Logger
import app.toast.ToastUtils
import app.im.message.ChatRoomManager
import app.im.custom.CustomNotificationParser
import app.account.AccountManager
import app.lantaren.exception.LantaRenStateException

import org.json.JSONObject

class ChatRoomSeatController {

    /**
     * Obtained once, when the controller is constructed, and used for every room request.
     */
    private val chatRoomService = NIMClient.getService(ChatRoomService::class.java)

    var listener: LantaRenListener? = null

    /**
     * Position in the list equals the seat index. It stays empty until a queue fetch succeeds, so
     * until then getSeat returns null and applySeat rejects every seat.
     */
    val seats = mutableListOf<LantaRenSeat>()

    /**
     * Starts from the room info returned on entering, then moves by one per join or leave
     * notification and never drops below zero.
     */
    var onlineUserCount = 0
        private set
    /**
     * Recomputed by countSeatedUsers after each queue load or seat change.
     */
    var seatedCount = 0
    /**
     * Set from the queue load and from own seat changes, and cleared when own seat is emptied or
     * taken by another account.
     */
    var mySeat: LantaRenSeat? = null
    /**
     * Supplies chatRoomId to every room call and to the observers' room filters; resetState leaves
     * it and listener untouched.
     */
    var combineInfo: LantaRenCombineInfo? = null

    /**
     * Written and read only by statusObserver.
     */
    private var reconnecting = false

    /**
     * Both flags are set from the member data on entering and then toggled by mute notifications
     * that name this account; isMuted reports true if either is set.
     */
    private var muted = false
    private var tempMuted = false

    internal fun resetState() {
        // Unregistering first means no SDK callback arrives while, or after, the fields are
        // cleared.
        observeChatRoomEvents(false)
        seats.clear()
        onlineUserCount = 0
        seatedCount = 0

        reconnecting = false
        mySeat = null
        muted = false
        tempMuted = false
    }

    internal fun startObserving() {
        observeChatRoomEvents(true)
    }

    internal fun isMuted(): Boolean {
        return muted || tempMuted
    }

    fun exitRoom() {
        val roomId = combineInfo?.chatRoomId ?: ""
        chatRoomService.exitChatRoom(roomId)
        // Exiting also resets, so the observers are removed along with the room state.
        resetState()
    }

    fun getSeat(index: Int): LantaRenSeat? {
        // With 15 seats, index 15 or -1 gives null, not an exception.
        return if (index < 0 || index >= seats.size) {
            null
        } else {
            seats[index]
        }
    }

    /**
     * Asks for up to 30 text messages sent before endTime, wraps each one and hands the whole list
     * to the listener in a single call. A null or empty result reports success and adds nothing.
     */
    private fun pullHistoryMessages(endTime: Long) {
        val chatRoomId = combineInfo?.chatRoomId
        if (chatRoomId.isNullOrEmpty()) {
            listener?.onChannelEvent(true, "pull history message chat_room_id is null")
            return
        }

        ChatRoomManager.pullHistoryByType(combineInfo?.chatRoomId, endTime, 30,
                arrayOf(MsgTypeEnum.text),
                object : Callback<List<ChatRoomMessage>> {
                    override fun onStart() {
                        listener?.onChannelEvent(true, "pull history message fail")
                    }

                    override fun onSuccess(t: List<ChatRoomMessage>?) {
                        listener?.onChannelEvent(false, "pull history message success")
                        if (t.isNullOrEmpty()) return

                        val wrappers = mutableListOf<ChatRoomMessageWrapper>()
                        t.forEach {
                            wrappers.add(ChatRoomMessageWrapper(it))
                        }
                        listener?.addChatMessages(wrappers)
                    }
                }
        )
    }

    /**
     * With 15 seats, three of them holding a user, seatedCount becomes 3.
     */
    private fun countSeatedUsers() {
        var count = 0
        seats.forEach {
            if (it.user != null) {
                count++
            }
        }
        seatedCount = count
    }

    private fun handleNotification(attachment: ChatRoomNotificationAttachment) {
        // branches are keyed by the NotificationType ordinal
        when (attachment.type?.ordinal) {
            // A join counts only when its operator is not this account; the listener is told of
            // the count either way.
            17 -> {
                val account = attachment.operator
                if (AccountManager.getImAccid() != account) {
                    onlineUserCount++
                }
                listener?.updateSeatState(onlineUserCount, true)
            }
            33 -> {
                // The cast relies on this ordinal meaning a queue change attachment.
                handleQueueChange(attachment as ChatRoomQueueChangeAttachment)
            }
            21 -> {
                val targets = attachment.targets
                if (targets != null) {
                    // A mute change counts only when this account is among the targets. Cases 21
                    // and 22 drive muted, and 30 and 31 drive tempMuted.
                    if (targets.contains(AccountManager.getImAccid())) {
                        muted = true
                    }
                }
            }
            22 -> {
                val targets = attachment.targets
                if (targets != null) {
                    if (targets.contains(AccountManager.getImAccid())) {
                        muted = false
                    }
                }
            }
            30 -> {
                val targets = attachment.targets
                if (targets != null) {
                    if (targets.contains(AccountManager.getImAccid())) {
                        tempMuted = true
                    }
                }
            }
            31 -> {
                val targets = attachment.targets
                if (targets != null) {
                    if (targets.contains(AccountManager.getImAccid())) {
                        tempMuted = false
                    }
                }
            }
            18 -> {
                // The count is clamped, so a leave seen at 0 goes to -1 and is reset to 0.
                onlineUserCount--
                if (onlineUserCount < 0) {
                    onlineUserCount = 0
                }
                listener?.updateSeatState(onlineUserCount, false)
            }
            29 -> {
                onlineUserCount--
                if (onlineUserCount < 0) {
                    onlineUserCount = 0
                }
                listener?.updateSeatState(onlineUserCount, false)
            }
            27 -> {
                listener?.reset()
            }
            else -> { //ignore
            }
        }
    }

    /**
     * Publishes own nick, avatar and the IM extension under the key "user". The same map is set as
     * the member extension and also passed as the notification extension. It runs after each
     * change to own seat, and when another account takes own seat.
     */
    internal fun updateMyRoomRole() {
        val chatRoomId = combineInfo?.chatRoomId
        if (chatRoomId.isNullOrEmpty()) {
            listener?.onChannelEvent(true, "update chat room role error")
            return
        }

        val update = ChatRoomMemberUpdate()
        update.nick = AccountManager.getNickName()
        update.avatar = AccountManager.getAvatar()

        val jsonObject = AccountManager.buildImExtension().format2JSONObject()
        val ext = HashMap<String, Any?>()
        ext["user"] = jsonObject
        update.extension = ext

        chatRoomService.updateMyRoomRole(combineInfo?.chatRoomId, update, false, ext)
    }

    private fun fetchQueue() {
        val chatRoomId = combineInfo?.chatRoomId
        if (chatRoomId.isNullOrEmpty()) {
            listener?.onChannelEvent(true, "fetch queue chat_room_id is null")
            return
        }

        listener?.onChannelEvent(false, "fetch queue ")
        // On success with entries, the listener first gets the raw entries, then the seats are
        // rebuilt and recounted. An empty or null queue only recounts the seats, which stay as
        // they were. Failures and exceptions are only reported.
        chatRoomService.fetchQueue(combineInfo?.chatRoomId).setCallback(object : RequestCallback<List<Entry<String, String>>> {
            override fun onSuccess(param: List<Entry<String, String>>?) {
                listener?.onChannelEvent(false, "fetch queue success{${JsonUtil.toJson(param)}}")
                if (param == null || param.isEmpty()) {
                    countSeatedUsers()
                    return
                }
                listener?.updateRoomInfo(param)
                applyQueueSeats(param)
                countSeatedUsers()
            }

            override fun onFailed(code: Int) {
                listener?.onChannelEvent(true, "fetch queue fail($code)")
            }

            override fun onException(exception: Throwable) {
                listener?.onChannelEvent(true, exception.message ?: "")
            }
        })
    }

    /**
     * Rebuilds all 15 seats from the queue. Seats absent from the queue become empty
     * LantaRenSeat(i). mySeat is only ever set here, never cleared.
     */
    private fun applyQueueSeats(param: List<Entry<String, String>>) {
        // The seat count is fixed here and does not come from the queue.
        val seatSize = 15
        val newSeats = createSeats(seatSize)
        fillSeats(param, newSeats)
        // The list is refilled in place, so anything holding the seats list keeps seeing current
        // data.
        seats.clear()
        seats.addAll(newSeats)
        seats.forEach {
            // If no seat holds this account, mySeat keeps its previous value.
            if (it.user?.uid == AccountManager.getUid()) {
                mySeat = it
            }
        }
        // The listener gets the new list object, which holds the same seat objects as seats.
        listener?.setSeats(newSeats)
    }

    internal fun enterRoom() {
        // Observers are registered before the room id check, so they stay registered even when
        // entering is abandoned here.
        startObserving()

        val chatRoomId = combineInfo?.chatRoomId
        if (chatRoomId.isNullOrEmpty()) {
            listener?.onChannelEvent(true, "enter chat_room_id is null")
            return
        }

        val chatRoomData = EnterChatRoomData(combineInfo!!.chatRoomId)
        chatRoomData.nick = AccountManager.getNickName()
        chatRoomData.avatar = AccountManager.getAvatar()
        val ext = HashMap<String, Any?>()
        val jsonObject = AccountManager.buildImExtension().format2JSONObject()
        ext["user"] = jsonObject
        chatRoomData.extension = ext

        chatRoomService.enterChatRoomEx(chatRoomData, 1)
                .setCallback(object : RequestCallback<EnterChatRoomResultData> {
                    override fun onSuccess(param: EnterChatRoomResultData) {
                        // Any exception here ends the remaining steps and is reported to the
                        // listener. If the room info read throws, fetchQueue and the history pull
                        // never run.
                        try {
                            // The mute flags are set before the listener hears of success, so
                            // isMuted is already correct when it does.
                            if (param.member != null) {
                                muted = param.member.isMuted
                                tempMuted = param.member.isTempMuted
                            }
                            onlineUserCount = param.roomInfo.onlineUserCount
                            listener?.onChannelEvent(false, "join chat room success")
                            listener?.handleEvent(Result.success(null))
                            fetchQueue()
                            pullHistoryMessages(System.currentTimeMillis())
                        } catch (e: Exception) {
                            listener?.onChannelEvent(true, e.message ?: "")
                        }
                    }

                    override fun onFailed(code: Int) {
                        listener?.onChannelEvent(true, "join chat room fail($code)")
                        // The SDK error code is wrapped in a LantaRenStateException for the
                        // listener.
                        listener?.handleEvent(Result.failure<Nothing?>(LantaRenStateException(code)))
                    }

                    override fun onException(exception: Throwable) {
                        listener?.onChannelEvent(true, exception.message ?: "")
                        listener?.handleEvent(Result.failure<Nothing?>(exception))
                    }
                })
    }

    private fun handleQueueChange(attachment: ChatRoomQueueChangeAttachment) {
        listener?.onChannelEvent(false, "queueChange:$attachment")
        // Only OFFER and BATCH_UPDATE are handled. Keys that LantaRenSeat accepts update seats;
        // any other key is passed to the listener as a notice with its raw value.
        when (attachment.chatRoomQueueChangeType) {
            ChatRoomQueueChangeType.OFFER -> {
                val value = attachment.content
                val key = attachment.key
                if (LantaRenSeat.isValidKey(key)) {
                    handleQueueItem(attachment.operator, value, attachment.extension)
                    countSeatedUsers()
                } else {
                    notifyQueueItem(key, value)
                }
            }
            ChatRoomQueueChangeType.BATCH_UPDATE -> {
                val contentMap = attachment.contentMap
                if (contentMap.isEmpty()) {
                    return
                }
                // In a batch, the seats are recounted once, and only if at least one entry was a
                // seat key.
                var applySeat = false
                contentMap.forEach {
                    val key = it.key
                    if (LantaRenSeat.isValidKey(key)) {
                        handleQueueItem(attachment.operator, it.value, attachment.extension)
                        applySeat = true
                    } else {
                        notifyQueueItem(key, it.value)
                    }
                }
                if (applySeat) {
                    countSeatedUsers()
                }
            }
            else -> {
                //ignore
            }
        }
    }

    internal fun updateQueue(key: String, value: String) {
        val chatRoomId = combineInfo?.chatRoomId
        if (chatRoomId.isNullOrEmpty()) {
            listener?.onChannelEvent(true, "update queue chat_room_id is null")
            return
        }

        chatRoomService.updateQueue(combineInfo?.chatRoomId, key, value).setCallback(object : RequestCallbackWrapper<Void>() {
            override fun onResult(code: Int, result: Void?, exception: Throwable?) {
                // Only code 200 counts as success, and the outcome is only reported through
                // onChannelEvent.
                if (code == 200) {
                    listener?.onChannelEvent(false, "update queue success")
                } else {
                    listener?.onChannelEvent(true, "update queue fail($code),message:${exception?.message} ")
                }
            }
        })
    }

    internal fun batchUpdateQueue(elements: List<Entry<String, String>>) {
        val chatRoomId = combineInfo?.chatRoomId
        if (chatRoomId.isNullOrEmpty()) {
            listener?.onChannelEvent(true, "batch update queue chat_room_id is null")
            return
        }

        chatRoomService.batchUpdateQueue(combineInfo?.chatRoomId, elements, true, null)
                .setCallback(object : RequestCallbackWrapper<MutableList<String>>() {
                    override fun onResult(code: Int, result: MutableList<String>?, exception: Throwable?) {
                        if (code == 200) {
                            listener?.onChannelEvent(false, "update queue success")
                        } else {
                            listener?.onChannelEvent(true, "update queue fail($code),message:${exception?.message} ")
                        }
                    }
                })
    }

    private fun notifyQueueItem(key: String, value: String) {
        listener?.showNotice(key, value)
    }

    /**
     * Skips an empty value and any value that does not parse to a seat. operate is true only when
     * the extension's "operate" entry equals "SKIP".
     */
    private fun handleQueueItem(account: String, value: String?, extension: Map<String, Any>?) {
        if (value.isNullOrEmpty()) {
            return
        }
        Logger.debug("onQueueChange:$value")
        var operate = false
        if (!extension.isNullOrEmpty()) {
            operate = TextUtils.equals(extension["operate"] as CharSequence?, "SKIP")
        }
        val item = LantaRenSeat.fromJson(value)
        if (item == null) {
            return
        }

        val cache = getSeat(item.index)
        // A change is applied only if it is newer than the cached seat. For example, a cached ut
        // of 100 ignores an incoming ut of 100 and takes 101. A seat with no cache, such as before
        // the first queue load, always passes.
        if (cache == null || item.ut > cache.ut) {
            // updateSeatState must run before applySeat, because it compares against the cached
            // seat that applySeat then replaces.
            updateSeatState(account, item, operate)
            applySeat(item, operate)
        }
    }

    /**
     * Raises the listener events for one seat change and keeps mySeat in step; the seat list
     * itself is replaced by applySeat.
     */
    private fun updateSeatState(account: String, item: LantaRenSeat, operater: Boolean) {
        if (!item.isSameAccount(AccountManager.getUid().toString())) {
            //他人麦位变化
            if (operater) {
                //只需要更新麦位，不需要通知
                return
            }
            // Another account now holds the index of own seat, so own seat is treated as lost and
            // own role is republished.
            if (mySeat?.index == item.index) {
                mySeat = null
                listener?.onLeaveSeat(item, true)
                updateMyRoomRole()
                return
            }
            when (item.status) {
                1 -> {
                    val currentSeat = getSeat(item.index)
                    //防止重复上麦提醒
                    if (currentSeat?.isSameAccount(item.account) != true) {
                        listener?.showSeatMessage(item, if (item.index == 0) "成为了游戏说书人" else "上了${item.index}号麦")
                    }
                }
                3 -> {
                    // Status 3 shows the same message unless its reason is 8.
                    if (item.reason != 8) {
                        val currentSeat = getSeat(item.index)
                        //防止重复上麦提醒
                        if (currentSeat?.isSameAccount(item.account) != true) {
                            listener?.showSeatMessage(item, if (item.index == 0) "成为了游戏说书人" else "上了${item.index}号麦")
                        }
                    }
                }
                5 -> {
                    getSeat(item.index)?.status
                }
            }
        } else {
            //自己麦位变化
            when (item.status) {
                0 -> {
                    // Own seat being emptied clears mySeat in every case; onLeaveSeat fires only
                    // when the reason is 3.
                    if (item.reason != 6 && item.reason == 3) {
                        listener?.onLeaveSeat(item, true)
                    }
                    mySeat = null
                }
                1 -> {
                    // The first status 1 seen makes it own seat and raises onSeatUpdate. A later
                    // status 1 without the SKIP operate unmutes local audio when isMuteLocal is
                    // false.
                    if (mySeat == null) {
                        mySeat = item
                        listener?.onSeatUpdate(item)
                    } else if (!operater) {
                        item.reason
                        if (!item.isMuteLocal) {
                            listener?.onMuteLocalAudio(false)
                        }
                    }
                    mySeat = item
                }
                3 -> {
                    item.reason
                    // Statuses 3, 4 and 5 all mute local audio; status 4 also raises onSeatUpdate
                    // when there was no own seat.
                    listener?.onMuteLocalAudio(true)
                    mySeat = item
                }
                4 -> {
                    if (mySeat == null) {
                        mySeat = item
                        listener?.onSeatUpdate(item)
                    }
                    listener?.onMuteLocalAudio(true)
                    mySeat = item
                }
                5 -> {
                    mySeat?.status
                    listener?.onMuteLocalAudio(true)
                    mySeat = item
                }
            }
            // Runs after every own seat change, whatever the status.
            updateMyRoomRole()
        }
    }

    /**
     * Replaces one seat in the list and passes the new seat and the replaced one to the listener.
     */
    private fun applySeat(seat: LantaRenSeat?, isOperate: Boolean) {
        if (seat == null) {
            return
        }

        // With 15 seats, an index of 15 or -1 is reported as a seat error and not applied.
        if (seat.index < 0 || seat.index >= seats.size) {
            listener?.onChannelEvent(true, "麦位信息异常:index=${seat.index}")
            return
        }

        val oldSeat = getSeat(seat.index)
        seats[seat.index] = seat
        listener?.onSeatSwapped(seat, oldSeat, isOperate)
    }

    /**
     * The same observer instances are passed for both registering and unregistering, which the SDK
     * needs to match them. Those fields are set at construction, before any method can run.
     */
    private fun observeChatRoomEvents(register: Boolean) {
        NIMClient.getService(MsgServiceObserve::class.java).observeCustomNotification(customNotificationObserver, register)
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeReceiveMessage(messageObserver, register)
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeKickOutEvent(kickOutObserver, register)
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeOnlineStatus(statusObserver, register)
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(recentContactObserver, register)
    }

    private fun createSeats(seatCount: Int): MutableList<LantaRenSeat> {
        // A count below 1 falls back to 9, so createSeats(0) gives seats 0 to 8, all empty.
        val count = if (seatCount >= 1) seatCount else 9
        val result = ArrayList<LantaRenSeat>(count)
        for (i in 0 until count) {
            val seat = LantaRenSeat(i)
            result.add(seat)
        }

        return result
    }

    private fun fillSeats(queue: List<Entry<String, String>>, seats: MutableList<LantaRenSeat>) {
        queue.forEach {
            // Entries with keys that are not seat keys, with empty values, or that fail to parse
            // are skipped one by one, without stopping the loop.
            if (LantaRenSeat.isValidKey(it.key) && !TextUtils.isEmpty(it.value)) {
                val item = LantaRenSeat.fromJson(it.value) ?: return@forEach
                // Indexes outside the list are dropped, and a later entry for the same index
                // overwrites an earlier one.
                if (item.index >= 0 && item.index < seats.size) {
                    seats[item.index] = item
                }
            }
        }
    }

    private val recentContactObserver: Observer<List<RecentContact>> =
        Observer<List<RecentContact>> {
            listener?.addRecentContacts(it)
        }

    private val customNotificationObserver: Observer<CustomNotification> =
        Observer<CustomNotification> {
            // Custom notifications go to the parser without any check on the room.
            CustomNotificationParser.parseCommand(it)
        }

    private val messageObserver: Observer<List<ChatRoomMessage>> =
        Observer<List<ChatRoomMessage>> {
            // Only chat room messages whose session id matches the current room are handled;
            // messages arriving before combineInfo is set are dropped.
            if (combineInfo == null) {
                return@Observer
            }
            if (it.isNullOrEmpty()) {
                return@Observer
            }

            val roomId = combineInfo!!.chatRoomId
            if (roomId.isEmpty()) {
                return@Observer
            }

            it.forEach { message ->
                if (message.sessionType == SessionTypeEnum.ChatRoom
                        && TextUtils.equals(message.sessionId, roomId)) {
                    val attach = message.attachment
                    // Notification attachments change local state, and any other message is
                    // wrapped and handed to the listener.
                    if (attach is ChatRoomNotificationAttachment) {
                        handleNotification(attach)
                    } else {
                        listener?.onReceiveMessage(ChatRoomMessageWrapper(message))
                    }
                }
            }
        }

    private val kickOutObserver: Observer<ChatRoomKickOutEvent> =
        Observer<ChatRoomKickOutEvent> {
            if (combineInfo == null) {
                return@Observer
            }

            // Events for other rooms are ignored.
            if (combineInfo?.chatRoomId != it.roomId) {
                return@Observer
            }
            when (it.reason) {
                ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_MANAGER,
                ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_CONFLICT_LOGIN -> {
                    // For a kick by a manager or by a conflicting login, the tip is read from the
                    // "toast_tip" field of the JSON string under "user_info". Missing extension
                    // data or a parse failure falls back to a fixed message.
                    val toastTip = if (it.extension != null) {
                        try {
                            val userInfoStr = it.extension["user_info"] as String?
                            JSONObject(userInfoStr).optString("toast_tip")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            "你已被踢出房间"
                        }
                    } else {
                        "你已被踢出房间"
                    }
                    listener?.onKickOut(toastTip)
                }
                ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID -> {
                    // When the room becomes invalid, the listener is reset and no kick message is
                    // shown.
                    listener?.reset()
                }
                else -> {
                }
            }
        }

    private val statusObserver: Observer<ChatRoomStatusChangeData> =
        Observer<ChatRoomStatusChangeData> {
            if (combineInfo == null) {
                return@Observer
            }

            if (combineInfo!!.chatRoomId != it.roomId) {
                return@Observer
            }

            // Statuses for which the SDK will not log in again by itself are ignored. LOGINED
            // clears reconnecting, any other status sets it, and NET_BROKEN also shows a toast.
            if (!it.status.wontAutoLogin()) {
                if (it.status == StatusCode.LOGINED) {
                    if (reconnecting) {
                        reconnecting = false
                    }
                } else {
                    reconnecting = true
                    if (it.status == StatusCode.NET_BROKEN) {
                        ToastUtils.showToast("网络已断开，请检查网络连接")
                    }
                }
            }
        }
}
