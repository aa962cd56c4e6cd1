/*
 * Shows one tab of recommended stars as a two-column grid. It plugs into a base list fragment by
 * supplying the presenter and view classes, the adapter, the layout manager and the item spacing.
 * The tab type comes from the fragment arguments. Page loads from the base class or from
 * pull-to-refresh go through the presenter, which answers through showFeeds. showFeeds passes the
 * page content, the refresh flag recorded before the request and the has-next flag to setData.
 * Tapping an item opens the star with its server id, icon and name.
 */
package app.planet.find.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.helper.createItemDecoration
import app.fragment.BaseMvpListFragment
import app.planet.find.contract.PlanetRecommendView
import app.planet.find.presenter.PlanetRecommendPresenter
import app.room.navigation.RoomNavigator
import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.common.pullrefresh.PullRefreshLayout
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.QChatStarInfoBean
import cn.seltarel.venus.module.planet.find.adapter.PlanetRecommendAdapter
import com.chad.library.adapter.base.BaseQuickAdapter

class PlanetRecommendFragment :
    BaseMvpListFragment<PlanetRecommendPresenter, PlanetRecommendView, QChatStarInfoBean, DefaultViewHolder>(),
    PlanetRecommendView {
    /**
     * Shared between a request and its response: it is set by loadData or onRefresh and then read
     * in showFeeds.
     */
    private var isRefresh = false
    private var recommendType = ""
    private fun readArguments() {
        arguments?.let {
            // A missing key falls back to an empty type.
            recommendType = it.getString("type_planet_recommend", "")
            // With no arguments, no first page is loaded here.
            loadFirstPage()
        }
    }

    fun loadPage(page: Int) {
        // The result arrives later through showFeeds.
        presenter.getQChatRecommendFeeds(recommendType, page)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
        super.onItemClick(adapter, view, i)
        val datas = (adapter as? PlanetRecommendAdapter)?.data
        // An adapter that is not a PlanetRecommendAdapter gives null here, and openNotAddStar then
        // receives nulls.
        val recommendData = datas?.get(i)
        with(recommendData) {
            RoomNavigator.openNotAddStar(
                this?.server_id,
                this?.icon,
                this?.name
            )
        }
    }

    override fun getPresenterClass(): Class<PlanetRecommendPresenter> =
        PlanetRecommendPresenter::class.java

    override fun getViewClass(): Class<PlanetRecommendView> = PlanetRecommendView::class.java

    override fun createAdapter(): BaseQuickAdapter<QChatStarInfoBean, DefaultViewHolder> {
        return PlanetRecommendAdapter(ArrayList())
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(mContext, 2)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return requireContext().createItemDecoration(11)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        // pull-to-refresh reloads the first page
        refreshLayout?.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                isRefresh = false
                loadPage(1)
            }
        })
    }

    override fun loadData(isRefresh: Boolean, page: Int, isFirst: Boolean) {
        this.isRefresh = isRefresh
        loadPage(page)
    }

    override fun showFeeds(bean: BasePageBean<QChatStarInfoBean>?) {
        val datas = bean?.content
        // A missing bean or a missing has_next counts as no further page.
        setData(datas, isRefresh, bean?.has_next ?: false)
    }
}
