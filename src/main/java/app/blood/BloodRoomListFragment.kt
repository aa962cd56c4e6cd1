/*
 * Shows one page-loaded list of rooms, where the tab filter either comes fixed from the
 * "MODEL_STATUS" argument or follows the selected tab published by the parent fragment's
 * StatusViewModel. Loading starts in onViewCreated through the base list's loadFirstPage, which
 * calls loadData; the presenter then answers through showVote. A tab change seen in onChanged
 * resets the list to the top and reloads it. Tapping a row joins that row's room.
 */
package app.blood

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.fragment.BaseMvpListFragment
import app.chat.helper.createItemDecoration
import app.remote.api.LantaRenJoinHelper
import app.game.blood.presenter.BloodListPresenter
import app.voice.room.game.view.BloodVoteView
import cn.seltarel.venus.bean.home.RoomRecommendItem
import cn.seltarel.venus.bean.room.BloodListBean
import cn.seltarel.venus.bean.room.Tabs
import cn.seltarel.venus.message.lantaren.rtc.room.blood.adapter.BloodRoomAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class BloodRoomListFragment :
    BaseMvpListFragment<BloodListPresenter, BloodVoteView, RoomRecommendItem, BaseViewHolder>(), BloodVoteView,
    Observer<Tabs> {

    private var viewCache: HashMap<Int, View>? = null

    /**
     * Tab filter sent with every page request; it starts at 0 until the argument or the parent's
     * LiveData supplies one.
     */
    private var currentTabId = 0L

    override fun getPresenterClass() = BloodListPresenter::class.java

    override fun getViewClass() = BloodVoteView::class.java

    override fun onDestroyView() {
        // The observer is removed from the parent's StatusViewModel so it does not outlive this
        // view.
        parentFragment?.let {
            ViewModelProvider(it).get(BloodHomeFragment.StatusViewModel::class.java)
                .selectedTabLiveData.removeObserver(this)
            super.onDestroyView()
        }
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fixed tab from the arguments means the parent's selection is never observed, so
        // onChanged is never called for this instance.
        if (arguments?.containsKey("MODEL_STATUS") == true) {
            currentTabId = arguments?.getLong("MODEL_STATUS") ?: 0
        } else {
            parentFragment?.let {
                val tabLiveData = ViewModelProvider(it).get(BloodHomeFragment.StatusViewModel::class.java)
                    .selectedTabLiveData
                // The current tab is read before observing so that the first page already uses it.
                // LiveData then delivers the same value again, and onChanged ignores it because
                // the id is unchanged.
                tabLiveData.value?.let { tab -> currentTabId = tab.id }
                tabLiveData.observe(viewLifecycleOwner, this)
            }
        }
        loadFirstPage() // 首次加载数据
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // 跳转到血族房间
        getItemWithHeader(position)?.let {
            LantaRenJoinHelper.joinRoom(requireActivity(), it.room_id, null, null)
        }
    }

    override fun createAdapter(): BaseQuickAdapter<RoomRecommendItem, BaseViewHolder> {
        return BloodRoomAdapter()
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return createItemDecoration(requireContext(), 15)
    }

    override fun showVote(dataOrMsg: Any, loadMore: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val result = dataOrMsg as Result<BloodListBean>
        if (result.isSuccess) {
            result.onSuccess { data ->
                setData(data.rooms, loadMore, data.has_next)
            }
        } else {
            onLoadError()
        }
    }

    override fun loadData(loadMore: Boolean, page: Int, isRefreshing: Boolean) {
        // Without arguments, no request is made. A missing "id" key reads as 0.
        arguments?.let {
            val id = it.getLong("id")
            presenter.getBloodList(id, currentTabId, page, false, loadMore)
        }
    }

    override fun onChanged(t: Tabs) {
        // The reload only runs for a real change, so a repeated delivery of the same tab does not
        // reload the list.
        if (currentTabId != t.id) {
            currentTabId = t.id
            scrollToTop()
            loadFirstPage()
        }
    }

    fun clearViewCache() {
        viewCache?.let { it.clear() }
    }

}
