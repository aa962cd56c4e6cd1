/*
 * Lists the members of the current chat room in a dialog 60% of the screen high, with the online
 * count in its title. The first page chains one request for online normal members with the first
 * guest page, merges both and sorts them by mike index. Later pages fetch guests only, continuing
 * from lastEnterTime, the enter time of the last guest received. Every query reads the room ID
 * from LantaRenManager and stops quietly when it is missing. Tapping a member opens their profile.
 */
package app.lantaren.blood.dialog

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.fragment.BaseListFragment
import app.im.notify.LantaRenManager
import cn.seltarel.venus.R
import cn.seltarel.venus.message.lantaren.rtc.room.blood.adapter.OnlineUserAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import java.util.Comparator

class OnlineUserDialog : BaseListFragment<ChatRoomMember, BaseViewHolder>() {

    /**
     * Used both as the request limit and as the more-pages test, where a guest page with at least
     * 50 entries counts as full.
     */
    private val pageSize = 50
    private var onlineCountView: TextView? = null

    /** 当前页最后一个用户的进入时间，用于分页 */
    private var lastEnterTime = 0L

    private val chatRoomService = NIMClient.getService(ChatRoomService::class.java)

    override fun getLayoutResId(): Int {
        return R.layout.fragment_refresh_list
    }

    override fun getDialogTheme(): Int {
        return R.style.DialogFragment_FullScreen
    }

    override fun createAdapter(): BaseQuickAdapter<ChatRoomMember, BaseViewHolder> {
        return OnlineUserAdapter()
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        val builder = requireContext().dividerBuilder()
        builder.drawable(R.color.transparent)
        return builder.build()
    }

    override fun adjustLayoutParams(params: WindowManager.LayoutParams) {
        super.adjustLayoutParams(params)
        // For example, a display 2400 pixels high gives a dialog 1440 pixels high.
        params.height = (resources.displayMetrics.heightPixels * 0.6).toInt()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing is queried once the activity is finishing.
        if (requireActivity().isFinishing) return
        onlineCountView = view.findViewById(R.id.title)
        refreshOnlineCount()
        reloadData()
    }

    /** 查询房间人数 */
    private fun refreshOnlineCount() {
        val room = LantaRenManager.getCurrentRoom()
        val roomID = room?.chatRoomId ?: return
        if (roomID.isNullOrEmpty())
            return
        chatRoomService.fetchRoomInfo(roomID)
            .setCallback(object : RequestCallbackWrapper<ChatRoomInfo>() {
                override fun onResult(p0: Int, p1: ChatRoomInfo?, p2: Throwable?) {
                    // Results can arrive after the fragment is detached, and getString needs an
                    // attached fragment, so late results are dropped.
                    if (!isAdded) return
                    if (p0 == 200 && p1 != null) {
                        onlineCountView?.text = getString(R.string.voice_room_online, p1.onlineUserCount)
                    }
                }
            })
    }

    /**
     * 第一页：先拉在线用户，再拉游客，合并后一起展示。
     * 翻页时：只加载游客
     */
    private fun loadFirstPage() {
        // The online callback fills this list first. The guest callback then adds to it and shows
        // the merged result, because the guest request is only sent from inside the online
        // callback.
        val allMembers = ArrayList<ChatRoomMember>()
        // 游客第一页
        val guestRequest = object : RequestCallbackWrapper<List<ChatRoomMember>>() {
            override fun onResult(p0: Int, p1: List<ChatRoomMember>?, p2: Throwable?) {
               if (!isAdded)return
                if (p0 == 200) {
                    if (!p1.isNullOrEmpty()){
                        lastEnterTime = p1.last().enterTime
                        allMembers.addAll(p1)
                    }
                    val sorted = sortByMikeIndex(allMembers)
                    // The last argument is true only when the guest page came back full, for
                    // example 50 guests but not 30, however many online members were added.
                    updateDataWithMore(sorted, false, (p1?.size ?: 0) >= pageSize)
                } else {
                    onLoadFailed()
                }
            }
        }
        // 先拉在线第一页
        val normalRequest = object : RequestCallbackWrapper<List<ChatRoomMember>>() {
            override fun onResult(p0: Int, p1: List<ChatRoomMember>?, p2: Throwable?) {
                if (!isAdded) return
                // A failed online query still continues to the guest page, so the list can show
                // guests alone.
                if (p0 == 200 ) {
                   if (!p1.isNullOrEmpty()){
                       allMembers.addAll(p1)
                   }
                    queryGuestMembers(1, guestRequest)
                } else {
                    queryGuestMembers(1, guestRequest)
                }
            }
        }
        fetchOnlineMembers(normalRequest)
    }

    /** 按麦位排序：有麦的在前（按麦位从小到大），无麦的在后 */
    private fun sortByMikeIndex(members: List<ChatRoomMember>): List<ChatRoomMember> {
        return members.sortedWith(MikeIndexComparator())
    }

    /** 翻页加载：只加载游客 */
    private fun loadMembers(page: Int) {
        val guestRequest = object : RequestCallbackWrapper<List<ChatRoomMember>>() {
            override fun onResult(p0: Int, p1: List<ChatRoomMember>?, p2: Throwable?) {
                if (!isAdded) return
                if (p0 == 200) {
                    val guests = ArrayList<ChatRoomMember>()
                    if (!p1.isNullOrEmpty()) {
                        // Moves the cursor so the next guest query starts after the last entry of
                        // this page.
                        lastEnterTime = p1.last().enterTime
                        guests.addAll(p1)
                    }
                    val sorted = sortByMikeIndex(guests)
                    // Each guest page is sorted on its own, so ordering by mike index holds only
                    // within a page.
                    updateDataWithMore(sorted, true, guests.size >= pageSize)
                } else {
                    onLoadFailed()
                }
            }
        }
        queryGuestMembers(page, guestRequest)
    }

    override fun loadData(isLoadMore: Boolean, page: Int, isRefresh: Boolean) {
        // Only page 1 is treated specially. For later pages the page number is not sent to the
        // server, because paging relies on lastEnterTime.
        if (page == 1) {
            loadFirstPage()
        } else {
            loadMembers(page)
        }
    }

    /** 查询在线用户列表（在线队列） */
    private fun fetchOnlineMembers(callback: RequestCallback<List<ChatRoomMember>>) {
        val room = LantaRenManager.getCurrentRoom()
        val roomID = room?.chatRoomId ?: return
        if (roomID.isNullOrEmpty())
            return
        // Online members are fetched once from time 0 with the page size as the limit. No further
        // online pages are ever requested.
        chatRoomService.fetchRoomMembers(
            roomID,
            MemberQueryType.ONLINE_NORMAL,
            0L,
            pageSize,
        ).setCallback(callback)
    }

    /** 查询游客用户列表，按 enterTime 正序分页 */
    private fun queryGuestMembers(page: Int, callback: RequestCallback<List<ChatRoomMember>>) {
        // Page 1 resets the guest cursor, so a reload starts again from the earliest guest.
        if (page == 1){
            lastEnterTime = 0
        }
        val room = LantaRenManager.getCurrentRoom()
        val roomID = room?.chatRoomId ?: return
        if (roomID.isNullOrEmpty())
            return
        chatRoomService.fetchRoomMembers(
            roomID,
            MemberQueryType.GUEST_ASC,
            lastEnterTime,
            pageSize,
        ).setCallback(callback)
    }


    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // Any missing or wrongly typed value in the member's user extension throws and is
        // swallowed, so the tap does nothing.
        val data = getItemAt(position) ?: return
        try {
            val map = data.extension["user"] as Map<*, *>
            val uid = map["uid"] as Long
            // 自己是否在 0 号麦位
            val fromMike = (LantaRenManager.getSelfSeat()
                ?.index == 0)
            // A seat is looked up only when the member's user data carries mike_index.
            val seat = if (map.containsKey("mike_index")) LantaRenManager.getSeat(map["mike_index"] as Int) else null
            UserProfileDialog.show(requireActivity(), uid.toLong(), LantaRenManager.getCurrentRoom()?.live_detail?.id ?: 0L, fromMike, seat)
        } catch (_: Exception) {
        }
    }


    /** 排序比较器 */
    class MikeIndexComparator : Comparator<ChatRoomMember> {
        override fun compare(p0: ChatRoomMember, p1: ChatRoomMember): Int {
            // A member whose extension lacks a readable integer mike_index counts as -1, meaning
            // unseated.
            val mike1 = try {
                val map = p0.extension["user"] as Map<*, *>
                map["mike_index"] as Int
            } catch (_: Exception) {
                -1
            }
            val mike2 = try {
                val map = p1.extension["user"] as Map<*, *>
                map["mike_index"] as Int
            } catch (_: Exception) {
                -1
            }
            // Worked cases: indices 2 and 5 give -3, so 2 comes first. Index 3 against -1 gives -1
            // minus 3, which is -4, so the seated member comes first. Index -1 against 3 gives 4,
            // so the unseated member goes last. Two unseated members give 0.
            return if (mike1 >= 0 && mike2 >= 0) mike1 - mike2 else mike2 - mike1
        }

    }
}
