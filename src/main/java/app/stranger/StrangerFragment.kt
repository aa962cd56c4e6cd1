/*
 * Shows a paged list of strangers on top of BaseListFragment2. loadPage builds the request
 * parameters, sends the request through ApiClient, registers it with LifecycleBinder together with
 * this fragment, and hands each page's content to setData. The base list calls loadData for later
 * pages, while onViewCreated loads the first page itself. Tapping a row opens a chat when the item
 * has info and hides that row's tip views.
 */
package app.stranger

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.fragment.BaseListFragment2
import app.interactive.MessageBinder
import app.core.common.net.callback.ResultCallback2
import app.http.client.ApiClient
import app.http.client.TypedRequest
import app.net.ApiException
import app.lifecycle.bind.LifecycleBinder
import app.core.feature.api.ApiUrls
import app.request.RequestParams
import app.route.RouteNavigator
import app.ui.StatusView
import app.widget.EmptyStateView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.StrangerBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class StrangerFragment : BaseListFragment2<StrangerBean, BaseViewHolder>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // First page, not a refresh, with clear set, so the timestamp sent is 0.
        loadPage(1, false, true)
    }

    override fun createAdapter(): BaseQuickAdapter<StrangerBean, BaseViewHolder> {
        return StrangerAdapter()
    }

    /**
     * Uses the item_message row layout; MessageBinder fills each row from its StrangerBean.
     */
    class StrangerAdapter : BaseQuickAdapter<StrangerBean, BaseViewHolder>(R.layout.item_message) {
        override fun convert(helper: BaseViewHolder, item: StrangerBean?) {
            MessageBinder.bind(helper, item)
        }
    }

    /**
     * Blanks and hides tv_intro only when it is a TextView; v_line is hidden only if the row has
     * one.
     */
    fun hideTipViews(v: View) {
        val tv = v.findViewById<View>(R.id.tv_intro)
        if (tv is TextView) {
            tv.text = ""
            tv.visibility = View.GONE
        }
        v.findViewById<View>(R.id.v_line)?.visibility = View.GONE
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        // Rows whose item or info is null open nothing but still have their tips hidden below.
        val item = getItemWithHeader(position)
        if (item != null && item.info != null) {
            openChat(item)
        }

        hideTipViews(view)
    }

    /**
     * Checks for null again so it can be called with any item; the chat gets the nickname, avatar,
     * accid and uid from info.
     */
    fun openChat(item: StrangerBean?) {
        if (item == null || item.info == null)
            return
        val info = item.info
        RouteNavigator.openChat(
            false, true, true, info.nickName,
            info.avatar, info.accid, info.uid
        )
    }

    override fun createEmptyHelper(): StatusView {
        return EmptyStateView.createEmptyAboutMessage(mContext)
    }

    /**
     * The base list calls this for refresh and further pages; the arguments are reordered into
     * loadPage's order.
     */
    override fun loadData(isRefresh: Boolean, page: Int, clear: Boolean) {
        loadPage(page, isRefresh, clear)
    }

    fun loadPage(page: Int, isRefresh: Boolean, clear: Boolean) {
        val params = RequestParams.RequestParamsBuilder()
        var timestamp = 0L
        // Paging uses the last loaded item's timestamp. If the list is empty, clear is set, or
        // data is null, the timestamp stays 0. For example, with 20 items loaded and clear false,
        // the 20th item's timestamp is sent.
        if (data?.isEmpty() == true || clear) {
            timestamp = 0
        } else {
            data?.lastOrNull()?.let {
                timestamp = it.timestamp
            }
        }
        // The page number is sent along with the timestamp, and each page asks for 20 items.
        params.put("timestamp", timestamp)
        params.put("size", 20)
        params.put("page", page)
        // TypedRequest is built from the raw classes and cast, so the response parses as a
        // BasePageBean holding StrangerBean items.
        val request = ApiClient.getInstance().request(
            ApiUrls.STRANGER_LIST, params.build(
                mContext
            ), TypedRequest(BasePageBean::class.java, StrangerBean::class.java) as TypedRequest<BasePageBean<StrangerBean>>
        )

        LifecycleBinder.bindTo(
            this,
            request,
            object : ResultCallback2<BasePageBean<StrangerBean>>() {
                override fun onSuccess(result: BasePageBean<StrangerBean>?) {
                    super.onSuccess(result)
                    // A null result passes null content, and a missing has_next is read as false.
                    setData(result?.content, isRefresh, result?.has_next ?: false)
                }

                // Every ApiException, whatever its kind, ends in the base list's onLoadError.
                override fun onError(ex: ApiException) {
                    // handle erros
                    onLoadError()
                }
            })
    }
}
