/*
 * Shows the interaction notices as a paged list on top of BaseListFragment2. The first page loads
 * when the view is created. Each loadData call asks the server for one page and hands the filtered
 * rows and the has_next flag to setData, and a failed call goes to onLoadError.
 */
package app.core.main.message.list

import android.os.Bundle
import android.view.View
import app.core.common.net.callback.ResultCallback2
import app.fragment.BaseListFragment2
import app.http.client.ApiClient
import app.http.client.TypedRequest
import app.lifecycle.bind.LifecycleBinder
import app.net.ApiException
import app.request.RequestParams
import app.route.RouteNavigator
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.InteractiveBean
import cn.seltarel.venus.message.adapter.InteractiveAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The interaction notices (InteractiveListActivity): follows, mentions, star member requests, drawn
 * by InteractiveAdapter's providers; the kinds the app does not know are left out. A row opens its
 * sender's profile.
 */
class InteractiveListFragment : BaseListFragment2<InteractiveBean, BaseViewHolder>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadFirstPage()
    }

    override fun createAdapter(): BaseQuickAdapter<InteractiveBean, BaseViewHolder> = InteractiveAdapter(ArrayList())

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        val item = getItem(position)
        // A position with no item, or a uid of zero or less, opens nothing.
        if (item != null && item.uid > 0) {
            RouteNavigator.openUserInfo(item.uid)
        }
    }

    override fun loadData(isRefresh: Boolean, page: Int, clear: Boolean) {
        val params = RequestParams.RequestParamsBuilder()
        params.put("page", page)
        params.put("size", pageSize)
        // The page class comes from pageType(), and the element class is passed beside it because
        // the generic type argument is erased at run time.
        val request = ApiClient.getInstance().request(INTERACTIVE_LIST, params.build(context),
            TypedRequest(pageType(), InteractiveBean::class.java))
        LifecycleBinder.bindTo(this, request, object : ResultCallback2<BasePageBean<InteractiveBean>>() {
            override fun onSuccess(result: BasePageBean<InteractiveBean>?) {
                super.onSuccess(result)
                // Filtering happens per page, so a page may show fewer rows than pageSize while
                // has_next still lets the next page load. For example, 20 rows with 3 unsupported
                // give 17 shown. A null result passes null content and no next page.
                setData(result?.content?.filterNot { it.isNotSupport }, isRefresh, result?.has_next ?: false)
            }

            override fun onError(e: ApiException?) {
                onLoadError()
            }
        })
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        private fun pageType() = BasePageBean::class.java as Class<BasePageBean<InteractiveBean>>

        /** The user's interaction notices, a page at a time (page, size); reading them marks them read. */
        const val INTERACTIVE_LIST = "api/auth/im/notice/interactive"
    }
}
