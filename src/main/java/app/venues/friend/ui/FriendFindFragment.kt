/*
 * Shows a paged list of recommended users with a follow button on each row. Pages are requested
 * through the base list fragment's loadData and arrive in showFriendList, which hands them to
 * setData. The follow button toggles through the presenter, and the success callback updates that
 * user's row in place. Tapping a row opens a room by the user's uid.
 */
package app.venues.friend.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.ActivityUtils
import app.fragment.BaseMvpListFragment
import app.room.navigation.RoomNavigator
import app.autoclear.autoClearValue
import app.chat.helper.getAppColor
import app.chat.helper.getResString
import app.venues.friend.presenter.FriendFindPresenter
import app.venues.friend.view.FriendFindView
import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.common.pullrefresh.PullRefreshLayout
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.friend.VenuesFriendBean
import app.ui.binding.FragmentFriendFindBinding
import cn.seltarel.venus.module.friend.find.adapter.FindFriendAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fondesa.recyclerviewdivider.dividerBuilder

class FriendFindFragment :
    BaseMvpListFragment<FriendFindPresenter, FriendFindView, VenuesFriendBean, DefaultViewHolder>(),
    FriendFindView {
    /**
     * This flag is kept between a request and its response because showFriendList otherwise cannot
     * tell which kind of load it is answering.
     */
    private var isRefreshing = false
    private val mBinding: FragmentFriendFindBinding by autoClearValue({
        FragmentFriendFindBinding.inflate(
            layoutInflater
        )
    })

    override fun getPresenterClass(): Class<FriendFindPresenter> {
        return FriendFindPresenter::class.java
    }

    override fun getViewClass(): Class<FriendFindView> {
        return FriendFindView::class.java
    }

    override fun createAdapter(): BaseQuickAdapter<VenuesFriendBean, DefaultViewHolder> {
        // The adapter starts with an empty list, and rows arrive only after a page loads.
        return FindFriendAdapter(ArrayList())
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        // divider: size, then color, then build
        return requireContext().dividerBuilder().run {
            size(resources.getDimensionPixelSize(R.dimen.size_1))
            color(getAppColor(R.color.color_F1F2F6))
            build()
        }
    }

    override fun createContentView(inflater: LayoutInflater): View {
        return mBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        initRefreshLayout()
    }

    override fun loadData(refreshing: Boolean, page: Int, isLoadMore: Boolean) {
        isRefreshing = refreshing
        presenter.getUserFindFriendList(page)
    }

    private fun initRecyclerView() {
        // This only requests the first page through the base class and does no adapter or layout
        // setup.
        loadFirstPage()
    }


    private fun initTitleBar() {
        val titleBarBinding = mBinding.titleBar
        // The status bar spacer is sized to the status bar height so the title sits below it.
        titleBarBinding.statusBarView.layoutParams.height =
            ActivityUtils.getStatusBarHeight(context)
        val titleLayout = titleBarBinding.titleView
        titleLayout.text = R.string.title_for_find_friend_page.getResString()
        titleBarBinding.backButton.setOnClickListener {
            requireActivity().finish()
        }
    }

    private fun initRefreshLayout() {
        initTitleBar()

        mBinding.pullRefresh.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Pull-to-refresh bypasses loadData and requests page 1 directly, with the flag
                // set to false.
                this@FriendFindFragment.isRefreshing = false
                presenter.getUserFindFriendList(1)
            }
        })
    }

    override fun showFriendList(bean: BasePageBean<VenuesFriendBean>?) {
        // A null page passes null content and false as the has-next flag.
        setData(bean?.content, isRefreshing, bean?.let { it.has_next } ?: false)
    }

    private fun onAttentionClick(position: Int) {
        val data = adapter?.data?.get(position)
        // A missing row or a missing uid falls back to 0.
        val uid = data?.uid ?: 0L
        // Only attention == true leads to an unfollow. False, or a null user_relation, sends a
        // follow request.
        if (data?.user_relation?.attention == true) {
            presenter.deleteUnFlowVenuesFriends(uid)
        } else {
            presenter.postFlowVenuesFriends(uid)
        }
    }

    override fun onUnFlowSuccess(uid: Long) {
        updateAttentionStatus(uid, false)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Only clicks on the vAttention child view do anything, and other child views are ignored.
        when (view?.id) {
            R.id.vAttention -> {
                onAttentionClick(position)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)
        // this.adapter is the fragment's own adapter, not the parameter, and uid falls back to 0
        // when the row is missing.
        val friend = this.adapter?.data?.get(position)
        val uid = friend?.uid ?: 0L
        RoomNavigator.openRoomById(uid)
    }

    private fun updateAttentionStatus(uid: Long, isFollowed: Boolean) {
        adapter?.let {
            // The row of that user, wherever it is now; none after a refresh that dropped it.
            val position = it.data.indexOfFirst { friend -> friend.uid == uid }
            if (position < 0) return
            // The row data is changed in place. A null user_relation leaves it unchanged, but the
            // row is still notified.
            it.data[position].user_relation?.attention = isFollowed
            // The payload string reaches the adapter's bind in its payloads list, so a
            // payload-aware bind can redraw only the follow state and not the whole row.
            it.notifyItemChanged(position, "payload_refresh_attention_status")
        }
    }

    override fun onFlowSuccess(uid: Long) {
        updateAttentionStatus(uid, true)
    }
}
