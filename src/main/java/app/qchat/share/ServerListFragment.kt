/*
 * Shows a vertical list of stars beside a content area, and swaps the child fragment in that area
 * between a home page (mode 0), a page for the selected star (mode 1) and a guide page (mode 2).
 * onViewCreated sets up the views, opens the home page and asks the presenter for the list.
 * onStarPage stores the paging values and builds the adapter through updateServerList and
 * showServers. Event-bus handlers, registered in onViewCreated and unregistered in onDestroyView,
 * add, delete and restyle rows or reload the list. selectedIndex, selectedServerId and currentMode
 * are shared by these paths, and AccountManager.callMode holds the selected position (-1 for none)
 * so a reload can select it again.
 */
package app.qchat.share

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.ScaleAnimation
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.AccountManager
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.thread.EventThread
import app.chat.callback.StarPageCallback
import app.chat.helper.EventBusHelper
import app.chat.helper.showFragmentToastText
import app.fragment.BasePresenterFragment
import app.home.HomeFragment
import app.room.data.star.StarAvatar
import app.room.data.star.StarFilter
import app.room.data.star.StarId
import app.room.data.star.StarStatus
import app.room.data.star.StarUnreadList
import app.star.presenter.StarListPresenter
import app.ui.binding.ChatServerBinding
import app.util.ActivityUtils
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.QChatStarInfoBean
import cn.seltarel.venus.qchat.adapter.StarAvatarListAdapter

class ServerListFragment : BasePresenterFragment<StarListPresenter, StarPageCallback>(), StarPageCallback,
        View.OnClickListener {

    private var viewCache: HashMap<*, *>? = null
    private val binding: ChatServerBinding by lazy {
        ChatServerBinding.inflate(layoutInflater)
    }
    /**
     * pageIndex, lastStarId and total are sent back to the presenter on every loadStarList;
     * onStarPage refreshes pageIndex and total, while lastStarId keeps its initial 0 in this
     * class.
     */
    private var pageIndex = 0
    private var lastStarId = 0L
    private var total = 0
    /**
     * Adapter position of the highlighted star, or -1 when none is selected; it is also the key
     * into fragmentCache for mode 1.
     */
    private var selectedIndex = -1
    /**
     * server_id of the open star, or 0 after the home or guide page is chosen; it is passed to
     * StarHomeFragment as "star_id", and the unread handler skips this star.
     */
    private var selectedServerId = 0L
    /**
     * Last mode given to switchFragment; onClick uses it to ignore a tap on the page that is
     * already shown.
     */
    private var currentMode = 0
    /**
     * StarHomeFragment instances keyed by list position, so selecting the same position again
     * reuses the instance with new arguments.
     */
    private val fragmentCache = mutableMapOf<Int, Fragment>()
    private var mainFragment: HomeFragment? = null
    private var addServerFragment: StarGuideFragment? = null
    private var starAvatarAdapter: StarAvatarListAdapter? = null
    /**
     * Set by the StarFilter event; while it is true, showServers selects the stored
     * AccountManager.callMode position again after rebuilding the list.
     */
    private var selectIndexPending = false

    /**
     * Clears the highlight flag on every row and resets selectedIndex; selectedServerId and
     * callMode are left to the callers.
     */
    private fun clearSelection() {
        selectedIndex = -1
        starAvatarAdapter?.run {
            data.forEach { it.isSelect = false }
            notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so bus events stop reaching this fragment
        // once its view is gone.
        EventBusHelper.unregister(this)
        clearViewCache()
    }

    /**
     * Presenter callback: it keeps page_index and total for the next request, then replaces the
     * list with content, or hides it when content is empty.
     */
    override fun onStarPage(bean: BasePageBean<QChatStarInfoBean>) {
        bean?.run {
            this@ServerListFragment.pageIndex = page_index
            this@ServerListFragment.total = total
            updateServerList(this.content)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Seeds selectedServerId, so unread marks skip this star until another selection is
            // made.
            selectedServerId = requireArguments().getLong("star_id")
            requireArguments().getString("STAR_AVATAR")
        }
    }

    /**
     * Builds a new adapter on each call, so the previous rows and highlight flags are dropped;
     * tapping the row that is already selected does nothing.
     */
    private fun showServers(serverList: List<QChatStarInfoBean>?) {
        binding.qChatServerRv.visibility = View.VISIBLE
        binding.qChatServerRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        starAvatarAdapter = StarAvatarListAdapter(serverList as List<QChatStarInfoBean>)
        binding.qChatServerRv.adapter = starAvatarAdapter
        starAvatarAdapter?.setOnItemClickListener { adapter, _, position ->
            if (adapter is StarAvatarListAdapter && selectedIndex != position) {
                selectServer(adapter, position)
            }
        }
        // Restore the previously selected star once the list has been reloaded
        if (selectIndexPending && AccountManager.callMode > -1) {
            // callMode is a position from an earlier list. If it no longer fits, for example
            // callMode 5 with 3 rows, the home page is shown instead.
            if (AccountManager.callMode < starAvatarAdapter!!.data.size) {
                selectServer(starAvatarAdapter!!, AccountManager.callMode)
            } else {
                switchFragment(0)
            }
        }
    }

    private fun updateServerList(list: List<QChatStarInfoBean>?) {
        if (!list.isNullOrEmpty()) {
            showServers(list)
        } else {
            // A null or empty list only hides the RecyclerView; the existing adapter and selection
            // stay as they were.
            binding.qChatServerRv.visibility = View.GONE
        }
    }

    /**
     * Each icon switches pages only when a different mode is showing; clearing the id and setting
     * callMode to -1 keeps a later reload from selecting a star again.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.q_chat_main_iv -> {
                if (currentMode != 0) {
                    switchFragment(0)
                    selectedServerId = 0L
                    AccountManager.callMode = -1
                }
            }
            R.id.q_chat_add_server_iv -> {
                if (currentMode != 2) {
                    switchFragment(2)
                    selectedServerId = 0L
                    AccountManager.callMode = -1
                }
            }
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onDeleteStarAvatarItemEvent(avatar: StarId?) {
        if (avatar != null && starAvatarAdapter != null) {
            var deleteItemIndex = -1
            // Linear scan over every row; when several rows share the id, the last match wins.
            starAvatarAdapter?.data?.withIndex()?.forEach { (position: Int, element: QChatStarInfoBean) ->
                val starId = element.server_id
                if (avatar.starId != null && starId == avatar.starId) {
                    deleteItemIndex = position
                }
            }
            // Drops the cached star page stored under the deleted position before the row itself
            // is removed.
            if (fragmentCache.containsKey(deleteItemIndex)) {
                fragmentCache.remove(deleteItemIndex)
            }
            if (deleteItemIndex > -1) {
                starAvatarAdapter?.data?.removeAt(deleteItemIndex)
                starAvatarAdapter?.notifyDataSetChanged()
                // After a deletion the view always returns to the home page and forgets the stored
                // selection.
                switchFragment(0)
                AccountManager.callMode = -1
            }
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onRefreshServerUnreadInfoEvent(starUnreadList: StarUnreadList?) {
        // A row is marked unread when an entry has the same serverId and a count above 0, unless
        // it is the open star. For example, with selectedServerId 7, entries {7:3, 9:2} mark only
        // the row with server_id 9.
        if (starUnreadList != null && starAvatarAdapter != null && !starUnreadList.unreadInfos.isNullOrEmpty()) {
            starAvatarAdapter!!.data.withIndex().forEach {
                val item = it.value
                starUnreadList.unreadInfos!!.forEach { bean ->
                    if (selectedServerId != bean.serverId && bean.serverId == item.server_id
                            && bean.unreadCount > 0) {
                        item.unread = true
                        starAvatarAdapter!!.notifyItemChanged(it.index)
                    }
                }
            }
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onRefreshStarAvatarListEvent(event: StarStatus?) {
        event?.run {
            if (event.star != null) {
                starAvatarAdapter?.run {
                    // Appends the new star to the existing adapter, or builds a one-row list when
                    // no adapter exists yet.
                    addData(event.star!!)
                } ?: run {
                    val serverList = mutableListOf<QChatStarInfoBean>()
                    serverList.add(event.star!!)
                    showServers(serverList)
                }
                if (event.followed == true) {
                    // The appended star is the last row, so with 3 rows before the add it selects
                    // index 3. The followed flag is passed on as isCreate, together with the
                    // star's friends count.
                    selectServer(starAvatarAdapter!!, starAvatarAdapter!!.data.size - 1, event.followed ?: false,
                            event.star!!.friends)
                }
            }
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onRefreshStarAvatarListSelectIndexEvent(starFilter: StarFilter?) {
        if (starFilter != null) {
            // The flag must be set before the reload, because showServers checks it when the new
            // list arrives.
            selectIndexPending = true
            loadStarList()
        }
    }

    override fun getPresenterClass(): Class<StarListPresenter> {
        return StarListPresenter::class.java
    }

    override fun getViewClass(): Class<StarPageCallback> {
        return StarPageCallback::class.java
    }

    private fun loadStarList() {
        // Only sends the stored paging values; the returned list is applied in onStarPage.
        presenter.getStarList(pageIndex, lastStarId, total)
    }

    private fun setupViews() {
        // Top padding equal to the status-bar height keeps the content below the status bar.
        binding.layoutCl.setPadding(0, ActivityUtils.getStatusBarHeight(context), 0, 0)
        setSwipeEnabled(false)
        // The home page is shown before the star list has loaded.
        switchFragment(0)
        binding.run {
            qChatMainIv.setOnClickListener(this@ServerListFragment)
            qChatAddServerIv.setOnClickListener(this@ServerListFragment)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        loadStarList()
        EventBusHelper.register(this)
    }

    private fun animatePress(view: View) {
        // Shrinks the view to 92% around its centre over 200 ms; fillAfter is not set, so the view
        // returns to full size when the animation ends.
        val scaleAnimation = ScaleAnimation(1.0f, 0.92f, 1.0f, 0.92f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.duration = 200
        scaleAnimation.fillBefore = true
        view.startAnimation(scaleAnimation)
    }

    /**
     * mode must be 0, 1 or 2, because any other value leaves fragment null and the !! below
     * throws. Mode 1 reads selectedIndex and selectedServerId, so callers set both first, as
     * selectServer does.
     */
    fun switchFragment(mode: Int, isCreate: Boolean? = false, friendsNumber: Int? = -1) {
        val transaction = childFragmentManager.beginTransaction()
        val fragment: Fragment? = when (mode) {
            0 -> {
                binding.qChatAddServerBgIv.visibility = View.INVISIBLE
                binding.qChatAddServerBgView.visibility = View.INVISIBLE
                binding.qChatMainBgIv.visibility = View.VISIBLE
                binding.qChatMainBgView.visibility = View.VISIBLE
                animatePress(binding.qChatMainIv)
                clearSelection()
                if (mainFragment == null) {
                    mainFragment = HomeFragment()
                }
                mainFragment
            }
            2 -> {
                binding.qChatMainBgIv.visibility = View.INVISIBLE
                binding.qChatMainBgView.visibility = View.INVISIBLE
                binding.qChatAddServerBgIv.visibility = View.VISIBLE
                binding.qChatAddServerBgView.visibility = View.VISIBLE
                animatePress(binding.qChatAddServerIv)
                if (addServerFragment == null) {
                    addServerFragment = StarGuideFragment()
                }
                val guideFragment = addServerFragment
                clearSelection()
                guideFragment
            }
            1 -> {
                binding.qChatAddServerBgIv.visibility = View.INVISIBLE
                binding.qChatAddServerBgView.visibility = View.INVISIBLE
                binding.qChatMainBgIv.visibility = View.INVISIBLE
                binding.qChatMainBgView.visibility = View.INVISIBLE
                val currentFragment: Fragment
                // Reuses the page cached for this position or creates and caches a new one; its
                // arguments are rebuilt from the current selection on every call.
                if (fragmentCache.containsKey(selectedIndex)) {
                    currentFragment = fragmentCache[selectedIndex]!!
                } else {
                    currentFragment = StarHomeFragment()
                    fragmentCache[selectedIndex] = currentFragment
                }
                val bundle = Bundle()
                bundle.putLong("star_id", selectedServerId)
                bundle.putBoolean("IS_CREATE", isCreate ?: false)
                bundle.putInt("FRIENDS_NUMBER", friendsNumber ?: -1)
                currentFragment.arguments = bundle
                currentFragment
            }
            else -> null
        }
        // Replace puts the chosen fragment in qChatServerContentFl, tagged with its class name.
        transaction.replace(R.id.qChatServerContentFl, fragment!!, fragment.javaClass.name)
        // commitAllowingStateLoss lets the switch run even after the host has saved its state, but
        // such a change is not kept if that state is restored.
        transaction.commitAllowingStateLoss()
        currentMode = mode
    }

    /** (code, true) when the load failed; ("", false) when it ended well. */
    override fun notifyLoadState(message: String, isError: Boolean) {
        // message is never shown; any error gives the same data_null_error toast.
        if (isError) {
            showFragmentToastText(this, getString(R.string.data_null_error))
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onRefreshStarAvatarListEvent(avatar: StarAvatar?) {
        if (avatar != null && starAvatarAdapter != null) {
            val avatarUrlLength = avatar.starAvatarUrl.length
            // Needs a positive id and a non-empty URL; every matching row gets the new icon, and
            // only the last matching index is redrawn.
            if (avatar.starId > 0 && avatarUrlLength > 0) {
                var index = -1
                starAvatarAdapter?.run {
                    data.withIndex().forEach {
                        val item = it.value
                        if (item.server_id == avatar.starId) {
                            item.icon = avatar.starAvatarUrl
                            index = it.index
                        }
                    }
                }
                if (index > -1) {
                    starAvatarAdapter?.notifyItemChanged(index)
                }
            }
        }
    }

    private fun selectServer(adapter: StarAvatarListAdapter, index: Int, isCreate: Boolean? = false,
                             friendsNumber: Int? = -1) {
        // Rows whose item is not a QChatStarInfoBean are ignored, so nothing changes for them.
        val item = adapter.getItem(index)
        if (item is QChatStarInfoBean) {
            selectedServerId = item.server_id
            // Exactly one row ends up highlighted: the one at index.
            adapter.data.withIndex().forEach {
                it.value.isSelect = (it.index == index)
            }
            // selectedIndex must be set before switchFragment(1), which uses it as the
            // fragmentCache key; mode 1 does not call clearSelection, so the highlight stays.
            selectedIndex = index
            switchFragment(1, isCreate, friendsNumber)
            if (item.unread) {
                item.unread = false
            }
            adapter.notifyDataSetChanged()
            // Stores the position so a later StarFilter reload can select this star again in
            // showServers.
            AccountManager.callMode = selectedIndex
        }
    }

    private fun clearViewCache() = viewCache?.clear()
}
