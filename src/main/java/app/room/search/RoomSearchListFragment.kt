/*
 * Shows one category of search results as a paged list, taking its adapter and query type from the
 * "type" argument and its keyword from the activity-scoped SearchViewModel. loadData asks
 * SearchPresenter for a page, showEnd passes the results into the list, and item clicks open the
 * room, group or user that was tapped. A hasLoadedData flag limits the first-page load to the
 * first time the view becomes visible after it is created.
 */
package app.room.search

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.chat.helper.dpToPx
import app.chat.helper.getAppColor
import app.fragment.BaseMvpListFragment
import app.game.blood.presenter.SearchPresenter
import app.remote.api.LantaRenJoinHelper
import app.room.navigation.RoomNavigator
import app.voice.room.game.view.BloodResultView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.room.SearchBean
import cn.seltarel.venus.message.lantaren.rtc.room.blood.search.adapter.SearchQchatAdapter
import cn.seltarel.venus.message.lantaren.rtc.room.blood.search.adapter.SearchRoomAdapter
import cn.seltarel.venus.message.lantaren.rtc.room.blood.search.adapter.SearchUserAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fondesa.recyclerviewdivider.dividerBuilder

class RoomSearchListFragment :
    BaseMvpListFragment<SearchPresenter, BloodResultView, SearchBean, BaseViewHolder>(), BloodResultView {
    private var hasLoadedData = false

    override fun getPresenterClass(): Class<SearchPresenter> {
        return SearchPresenter::class.java
    }

    override fun getViewClass(): Class<BloodResultView> {
        return BloodResultView::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_result
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resetting the flag means a recreated view loads its first page again when it next
        // becomes visible.
        hasLoadedData = false
    }

    /**
     * Returns without a request when the type argument or keyword is missing, or when the keyword
     * is empty. Nothing here sets hasLoadedData in those cases, so the next time the fragment
     * becomes visible it tries again.
     */
    override fun loadData(b: Boolean, offset: Int, userVisible: Boolean) {
        val type = arguments?.getString("type") ?: return
        val viewModel = ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
        val keyword =
            viewModel.keywordLiveData.value
                ?: return
        if (!keyword.isNullOrEmpty()) {
            presenter.searchRoomWithID(keyword, type, offset, b)
        }
    }

    /**
     * The page counts as loaded even on failure, so a failed first load is not retried when the
     * fragment becomes visible again. The third argument to setData is true only when the page has
     * items, so an empty list passes false.
     */
    override fun showEnd(o: Result<List<SearchBean>?>, b: Boolean) {
        hasLoadedData = true
        if (o.isSuccess) {
            val datas = o.getOrNull()
            setData(datas, b, !datas.isNullOrEmpty())
        } else {
            onLoadError()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        // Items that are not SearchBean are ignored. The adapter's class decides whether to join a
        // voice room, open a group, or open by user id.
        val itemData = adapter.getItem(position) as? SearchBean ?: return
        when (adapter) {
            is SearchRoomAdapter ->
                // 语音房
                LantaRenJoinHelper.joinRoom(requireActivity(), itemData.id)
            is SearchQchatAdapter ->
                //超级群
                RoomNavigator.openNotAddStar(itemData.id, itemData.cover, itemData.name)
            is SearchUserAdapter -> RoomNavigator.openRoomById(itemData.id)
        }
    }

    override fun onUserVisible() {
        super.onUserVisible()
        if (!hasLoadedData) {
            loadFirstPage()
        }
    }

    override fun createAdapter(): BaseQuickAdapter<SearchBean, BaseViewHolder> {
        val type = arguments?.getString("type")
        // An unknown or missing type falls back to the room adapter, but loadData still returns
        // early when there is no type.
        return when (type) {
            "VOICE_ROOM" ->
                // 语音房
                SearchRoomAdapter(arrayListOf())
            "USER" -> SearchUserAdapter(arrayListOf())
            "QCHAT" ->
                //超级群
                SearchQchatAdapter(arrayListOf())
            else -> SearchRoomAdapter(arrayListOf())
        }
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return requireContext().dividerBuilder()
            .apply {
                size(resources.getDimensionPixelSize(R.dimen.divider_size))
                hideLastDivider()
                insets(dpToPx(15), dpToPx(15))
                //分割线颜色
                color(getAppColor(R.color.bg_standard.toInt()))
            }.build()
    }
}
