/*
 * Holds the client-side state of a seat-based game mode in a voice room and turns it into
 * room-property writes and chat-room tip messages. The write methods (saveProgress, setDay,
 * advanceToNight, setDied, setForbidVote, saveMikeRoles, gameOver, persistAll) only serialize
 * values to "blood_" room properties. Local state changes when applyEntry or applyEntries parses
 * property values back into gameProgress, dayNight and mikeRoles, and announces them as tips when
 * notify is true. While progress is 2, contacts are built from seated users once roles exist,
 * updated from recent IM conversations and published through contactTotal. reset clears memory
 * only, while persistAll writes initial values to the room.
 */
package app.blood

import android.app.Application
import app.account.AccountManager
import app.im.notify.LantaRenManager
import app.json.JsonUtil
import app.util.AppUtils
import app.util.JsonBuilder
import app.lantaren.mike.MikePresenter
import cn.seltarel.common.bean.HighLightBean
import cn.seltarel.im.custom.command.ChatRoomMultiTipAttachment
import cn.seltarel.im.custom.command.GameOverAttachment
import cn.seltarel.im.custom.command.VoteResultAttachment
import cn.seltarel.im.custom.command.VoteStartAttachment
import cn.seltarel.im.lantaren.model.LantaRenSeat
import cn.seltarel.venus.MainApplication
import cn.seltarel.venus.bean.room.BloodDayNight
import cn.seltarel.venus.bean.room.BloodGameProgress
import cn.seltarel.venus.bean.room.BloodInfo
import cn.seltarel.venus.bean.room.ContactBean
import cn.seltarel.venus.bean.room.ContactTotalBean
import cn.seltarel.venus.bean.room.MikeRole
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.util.Entry
import androidx.lifecycle.MutableLiveData
import com.trello.rxlifecycle2.android.FragmentEvent

/**
 * A single process-wide instance, so every caller reads and writes the same state.
 */
object BloodGameManager {
    // 是否启动了血族模式
    var enabled = false

    // 游戏信息
    var bloodInfo: BloodInfo? = null

    // 游戏进度
    var gameProgress: BloodGameProgress? = null
        /**
         * Assigned only by applyEntry and reset, so outside code changes progress by writing the
         * "blood_progress" room property.
         */
        private set

    // 当前昼夜状态
    var dayNight: BloodDayNight? = BloodDayNight(0, 0)
        /**
         * Starts as (0, 0), but reset sets it to null, after which setDay and advanceToNight write
         * freshly built objects.
         */
        private set

    // 座位游戏用户信息
    private val mikeRoles: MutableMap<String, MikeRole> = mutableMapOf()

    // 联系人排序
    private val CONTACT_ORDER: Comparator<ContactBean> = object : Comparator<ContactBean> {
        // Newest message_time comes first and ties go to the lower seat. For example, times 200,
        // 100, 100 on seats 5, 3, 1 sort as seat 5, seat 1, seat 3.
        override fun compare(o1: ContactBean, o2: ContactBean): Int {
            if (o1.message_time == o2.message_time) {
                return o1.mike_index - o2.mike_index
            } else {
                return if (o1.message_time > o2.message_time) {
                    -1
                } else {
                    1
                }
            }
        }
    }

    // 当前聊天对象列表
    private val contacts: MutableMap<String, ContactBean> = mutableMapOf()

    // 当前聊天对象列表转换为LiveData
    val contactTotal = MutableLiveData<ContactTotalBean?>(null)

    /**
     * Used by syncMyMike to request a seat move, and cleared in reset.
     */
    private val mikeManager = MikePresenter<FragmentEvent>(null)

    // 游戏中自己不在麦上时，回到自己角色所在的麦位
    fun syncMyMike(): Boolean {
        // Acts only when the user holds no seat and progress is 1 or 2.
        if (LantaRenManager.getSelfSeat() == null && isGameRunning()) {
            for (it in mikeRoles.values) {
                if (it.uid == AccountManager.getUid()) {
                    // Falls back to record id 0 when there is no current room, and returns true
                    // once the request for the first matching role is issued, whatever its
                    // outcome.
                    mikeManager.upDownMyMike(
                        LantaRenManager.getCurrentRoom()?.liveRecordId ?: 0L,
                        it.mike
                    )
                    return true
                }
            }
        }
        return false
    }

    fun isSeat(index: Int): Boolean {
        // A null seat matches no index, so this is false when the user is not seated.
        return LantaRenManager.getSelfSeat()?.index == index
    }

    fun isHostSeat(): Boolean {
        // Seat 0 is treated as the host, and getAlivePlayerSeats and onVoteResult skip index 0 as
        // well.
        return LantaRenManager.getSelfSeat()?.index == 0
    }

    fun isGameRunning(): Boolean {
        // The inner return exits the function directly, so pg 1 or 2 gives true, pg 0 (from
        // persistAll) or 3 (from gameOver) gives false, and a null progress gives false.
        return gameProgress?.let {
            return it.pg == 2 || it.pg == 1
        } ?: false
    }

    fun isSeatedInGame(): Boolean {
        return isGameRunning() && LantaRenManager.getSelfSeat() != null
    }

    // 获取所有存活的玩家座位
    fun getAlivePlayerSeats(): MutableList<LantaRenSeat> {
        // A seat qualifies only if it has a role entry that is not died, a user sits on it, and it
        // is not seat 0.
        return LantaRenManager.getSeats().filter { it: LantaRenSeat ->
            getMikeRole(it.index)?.let { role ->
                !role.died && it.user != null && it.index != 0
            } ?: false
        } as MutableList<LantaRenSeat>
    }

    // 重置游戏
    fun reset() {
        // Clears in-memory state only, so room properties survive and a later applyEntries can
        // restore them.
        bloodInfo = null
        dayNight = null
        gameProgress = null
        enabled = false
        mikeRoles.clear()
        contacts.clear()
        contactTotal.setValue(null)
        mikeManager.clear()
    }

    // 把游戏数据重置为初始值并写入房间属性
    fun persistAll() {
        val items = mutableListOf<Entry<String, String>>()
        // The same serialized empty builder becomes the value for every seat key, and applyEntry
        // removes a seat's role unless the parsed value carries a non-null role.
        val json = JsonBuilder.create().json.toString()
        items.add(
            Entry(
                "blood_progress", JsonUtil.toJson(
                    BloodGameProgress(
                        0L, 0, System.currentTimeMillis()
                    )
                )
            )
        )
        // Round 0 keeps announceDayNight silent when this value is applied.
        items.add(Entry("blood_day_night", JsonUtil.toJson(BloodDayNight(0, 0))))
        val seats = LantaRenManager.getSeats()
        for (seat in seats) {
            items.add(Entry("blood_mike_${seat.index}", json))
        }
        LantaRenManager.setRoomProperties(items)
    }

    // 更新联系人信息
    fun updateContactMessages(recents: List<RecentContact>) {
        // Contacts are tracked only while pg is 2 and the user is seated.
        if (gameProgress?.pg == 2 && LantaRenManager.getSelfSeat() != null) {
            // Ensures contact entries exist before recent conversations are matched against them.
            refreshContacts()
            var changed = false
            for (it in recents) {
                // Conversations with anyone who is not a contact, including the user themself, are
                // skipped.
                val bloodContact = contacts[it.contactId] ?: continue
                // Image and audio messages get fixed text instead of their content.
                bloodContact.message = when (it.msgType) {
                    MsgTypeEnum.image -> "图片"
                    MsgTypeEnum.audio -> "语音"
                    else -> it.content
                }
                bloodContact.message_time = it.time
                bloodContact.unread_count = it.unreadCount
                changed = true
            }
            if (changed) {
                notifyContacts()
            }
        }
    }

    // 通知联系人状态更新
    fun notifyContacts() {
        contactTotal.setValue(ContactTotalBean().apply {

            // Sums unread counts across all contacts, so counts of 2, 0 and 3 give 5.
            unread_total = contacts.values.fold(0) { total, next ->
                total + next.unread_count
            }
            // LiveData.setValue must run on the main thread, so callers of notifyContacts share
            // that requirement.
            contact_list = contacts.values.sortedWith(CONTACT_ORDER)
        })
    }

    // 刷新联系人列表
    fun refreshContacts() {
        // With no roles yet, no contacts are built until role entries arrive through applyEntry.
        if (mikeRoles.isEmpty()) {
            return
        }
        var required = false
        for (it in LantaRenManager.getSeats()) {
            it.user?.let { user ->
                val uid = user.uid.toString()
                // Existing contacts are kept with their message, time and unread count, so only
                // new seated users are added. Entries are removed only by applyEntry or reset.
                if (!contacts.containsKey(uid)) {
                    // May be null when the seat has no role entry.
                    val information = getMikeRole(it.index)
                    // return@let skips only the user's own seat.
                    if (AccountManager.getUid() == user.uid) {
                        return@let
                    }
                    required = true
                    val contact = ContactBean().apply {
                        role = information
                        avatar = user.avatar
                        name = user.name
                        this.uid = user.uid
                        mike_index = it.index
                    }
                    contacts[uid] = contact

                }
            }
        }
        // Observers are notified only when at least one contact was added.
        if (required) {
            notifyContacts()
        }
    }

    /**
     * Edits the object returned by AppUtils.deepCopyBySerialization and writes it under the role's
     * own mike key. mikeRoles changes only when that property comes back through applyEntry, and
     * nothing happens if the seat has no role.
     */
    fun setForbidVote(index: Int, forbid: Boolean) {
        getMikeRole(index)?.let {
            AppUtils.deepCopyBySerialization(it)
                .apply {
                    this.forbid_vote = forbid
                    LantaRenManager.setRoomProperty(
                        "blood_mike_${mike}",
                        JsonUtil.toJson(this)
                    )
                }
        }
    }

    // Host tool actions wait while announcement audio plays; the game plays no such audio here.
    fun isAudioPlaying(): Boolean = false

    // 昼夜切换为白天
    fun setDay() {
        // Unlike setForbidVote, this mutates the cached dayNight in place before serializing it.
        LantaRenManager.setRoomProperty(
            "blood_day_night",
            JsonUtil.toJson(
                (dayNight?.apply {
                    this.day_night = 0
                } ?: BloodDayNight(0, 0)))
        )
    }

    // 昼夜切换为黑夜
    fun advanceToNight() {
        LantaRenManager.setRoomProperty(
            "blood_day_night",
            JsonUtil.toJson(
                (dayNight?.apply {
                    this.day_night = 1
                    // The round increases only when switching to night: (0,0) becomes (1,1), then
                    // day gives (0,1), then night gives (1,2). A null dayNight always writes
                    // (1,1).
                    this.round += 1
                } ?: BloodDayNight(1, 1)))
        )
    }

    // 通知游戏开始情况
    fun announceProgress() {
        // Progress 0 and 3 produce no announcement here.
        val progress = gameProgress?.pg
        if (progress == 1) {
            showTipFromResources(2131755562, 2131755563)
        } else if (progress == 2) {
            showTipFromResources(2131755570, 2131755571)
        }
    }

    // 播报当前的昼夜状态
    fun announceDayNight() {
        dayNight?.let {
            // Round 0, the initial state, is never announced.
            if (it.round == 0) {
                return
            }
            val context: Application = MainApplication.getAppContext()
            // The round number is a format argument, and day_night 1 selects one pair of resources
            // while any other value selects the other pair.
            val round = context.getString(
                if (it.day_night == 1) 2131755567
                else 2131755565, it.round
            )
            // The full tip is the round text plus a suffix, with the round text alone highlighted.
            val sub = round + context.getString(
                if (it.day_night == 1)
                    2131755566
                else 2131755564
            )
            showHighlight(sub, round)
            return
        }
    }

    // 保存麦上角色信息
    fun saveMikeRoles(mikes: List<MikeRole>) {
        // Writes one entry per role, keyed by each role's mike, in a single call.
        val entries = mikes.map {
            Entry.create("blood_mike_${it.mike}", JsonUtil.toJson(it))
        }
        LantaRenManager.setRoomProperties(entries)
    }

    // 以指定字符串弹出提示气泡
    fun showHighlight(plain: String, highlight: String) {
        sendTip(plain, HighLightBean().apply {
            text = highlight
        })
    }

    // 保存游戏进度
    fun saveProgress(id: Long, progress: Int) {
        // Stamps the write with the current time.
        LantaRenManager.setRoomProperty(
            "blood_progress", JsonUtil.toJson(
                BloodGameProgress(
                    id, progress, System.currentTimeMillis()
                )
            )
        )
    }

    // 游戏结束的通知
    fun gameOver(camp: String) {
        // The attachment is sent before the progress write, and gid falls back to 0 when no
        // progress is known.
        LantaRenManager.sendAttachment(GameOverAttachment(camp, gameProgress?.gid ?: 0L))
        // 把游戏置为结束状态
        LantaRenManager.setRoomProperty(
            "blood_progress", JsonUtil.toJson(
                (gameProgress?.apply {
                    pg = 3
                } ?: BloodGameProgress(0L, 3, 0L)))
        )
    }

    // 投票开始的通知
    fun onVoteStart(voteStart: VoteStartAttachment) {
        // Finds the seat of the target uid by linear search, and nothing is shown if the target is
        // not seated.
        var index: LantaRenSeat? = null
        for (it in LantaRenManager.getSeats()) {
            val user = it.user ?: continue
            if (user.uid == voteStart.target_uid) {
                index = it
                break
            }
        }
        if (index == null) {
            return
        }
        val context = MainApplication.getAppContext()
        val message = context.getString(2131755574, index.index)
        val highlight = context.getString(2131756005, index.index)
        showHighlight(message, highlight)
    }

    // 投票结束的通知
    fun onVoteResult(result: VoteResultAttachment) {
        val context: Application = MainApplication.getAppContext()
        // A null or empty voter list takes the single-target branch, which announces only the
        // target's seat.
        if (result.users?.isEmpty() != false) {
            var index: LantaRenSeat? = null
            for (it in LantaRenManager.getSeats()) {
                val user = it.user ?: continue
                if (user.uid == result.target_uid) {
                    index = it
                    break
                }
            }
            index?.let {
                val message = context.getString(2131755577, it.index)
                val highlight = context.getString(2131756005, it.index)
                showHighlight(message, highlight)
            }
            return
        }
        val seats = LantaRenManager.getSeats()
        var aliveCount = 0
        val tipBuilder = StringBuilder()
        // Holds one slot per voter plus a final slot. Voters not found on a non-host seat leave
        // their slot as an empty HighLightBean.
        val tips: Array<HighLightBean> = Array(result.users.size + 1) { HighLightBean() }
        var index: LantaRenSeat? = null
        for (it in seats) {
            // Empty seats and seat 0 are excluded both from the alive count and from voter
            // matching.
            if (it.user == null || it.index == 0) {
                continue
            }
            // Seats without a role entry are not counted as alive.
            getMikeRole(it.index)?.let { info ->
                if (!info.died) {
                    aliveCount++
                }
            }
            if ((it.user ?: continue).uid == result.target_uid) {
                index = it
            }
            // A voter's slot comes from their position in result.users, while tipBuilder appends
            // in seat order.
            val position = result.users.indexOf(it.user?.uid)
            if (position != -1) {
                val tip = context.getString(2131756005, it.index)
                tipBuilder.append(tip).append("、")
                tips[position] = HighLightBean().apply {
                    text = tip
                }
            }
        }
        // A target not sitting on a non-host seat produces no tip.
        if (index == null) {
            tipBuilder.clear()
            return
        }
        tips[tips.size - 1] = HighLightBean().apply {
            text = "、"
        }
        val length = tipBuilder.length
        if (length > 0) {
            // Drops the trailing separator added after the last voter.
            tipBuilder.delete(length - 1, length)
        }
        val tip = tipBuilder.append(
            context.getString(
                if (result.users.size > aliveCount / 2) {
                    2131755575
                } else {
                    2131755576
                }, index.index
            )
        ).toString()
        sendTip(tip, *tips)
    }

    // 游戏结束的通知
    fun onGameOver(gameOver: GameOverAttachment) {
        val context: Application = MainApplication.getAppContext()
        // A null or empty camp, "EVIL", and any other value each select a different resource.
        val highlight = if (gameOver.camp.isNullOrEmpty()) {
            context.getString(2131755572)
        } else {
            val resId =
                if (gameOver.camp == "EVIL") {
                    2131755568
                } else {
                    2131755569
                }
            context.getString(resId)
        }
        // The whole text is highlighted.
        showHighlight(highlight, highlight)
    }

    // 通知用户角色变更
    fun notifyRoleChange(oldRole: MikeRole?, newRole: MikeRole) {
        // With no previous role, as on a seat's first entry, nothing is announced.
        oldRole?.let { old ->
            if (old.died != newRole.died && newRole.died) {
                val context: Application = MainApplication.getAppContext()
                val name = context.getString(2131756005, newRole.mike)
                val riuJin = context.getString(2131755280)
                val message = name + context.getString(2131755573) + riuJin
                sendTip(message, HighLightBean(name, "#E1B14D"), HighLightBean(riuJin, "#FA5151"))
            }
            // Likewise, only a newly set forbid_vote is announced.
            if (old.forbid_vote != newRole.forbid_vote && newRole.forbid_vote) {
                val context: Application = MainApplication.getAppContext()
                val name = context.getString(2131756005, newRole.mike)
                val forbid = context.getString(2131755351)
                val message = name + context.getString(2131755573) + forbid
                sendTip(message, HighLightBean(name, "#E1B14D"), HighLightBean(forbid, "#FA5151"))
            }
        }
    }

    // 发送提示
    fun sendTip(plain: String, vararg tips: HighLightBean) {
        val builders = mutableListOf<HighLightBean>()
        builders.addAll(tips)
        LantaRenManager.sendAttachment(ChatRoomMultiTipAttachment(plain, "", builders), false, true)
    }

    // 获取指定座麦角色信息
    fun getMikeRole(index: Int): MikeRole? {
        return mikeRoles["blood_mike_$index"]
    }

    // 以资源ID弹出提示气泡
    fun showTipFromResources(plain: Int, highlight: Int) {
        val context: Application = MainApplication.getAppContext()
        val text = context.getString(plain)
        val last = context.getString(highlight)
        showHighlight(text, last)
    }


    /**
     * Works like setForbidVote but sets died, and nothing happens if the seat has no role.
     */
    fun setDied(mike: Int, died: Boolean) {
        getMikeRole(mike)?.let {
            AppUtils.deepCopyBySerialization(it)
                .apply {
                    this.died = died
                    LantaRenManager.setRoomProperty(
                        "blood_mike_${this.mike}",
                        JsonUtil.toJson(this)
                    )
                }
        }
    }

    /**
     * Applies one room property to local state, and callers pass notify false during bulk loads to
     * suppress tips.
     */
    fun applyEntry(key: String, value: String, notify: Boolean) {
        when (key) {
            "blood_progress" -> {
                gameProgress = JsonUtil.fromJson(value, BloodGameProgress::class.java)
                // Any progress other than 2, including a value that parses to null, drops all
                // contacts and publishes the empty list.
                if (gameProgress?.pg != 2) {
                    contacts.clear()
                    notifyContacts()
                }
                if (notify) {
                    announceProgress()
                }
            }
            "blood_day_night" -> {
                dayNight = JsonUtil.fromJson(value, BloodDayNight::class.java)
                if (notify) {
                    announceDayNight()
                }
            }
            else -> {
                if (key.startsWith("blood_mike_")) {
                    val info: MikeRole? = JsonUtil.fromJson(value, MikeRole::class.java)
                    // A value without a role removes the seat, as with persistAll's values.
                    // notifyRoleChange runs before the map is updated, so it still sees the
                    // previous role.
                    if (info?.role != null) {
                        if (notify) {
                            notifyRoleChange(mikeRoles[key], info)
                        }
                        mikeRoles[key] = info
                    } else {
                        mikeRoles.remove(key)
                    }
                }
            }
        }
    }

    /**
     * Applies entries in list order with notify false, so a later entry with the same key
     * overwrites an earlier one and no tips are sent.
     */
    fun applyEntries(properties: List<Entry<String, String>>) {
        for (it in properties) {
            applyEntry(it.key, it.value, false)
        }
    }
}
