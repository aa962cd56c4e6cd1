/*
 * Shows the system notices as a paged list on top of BaseListFragment2. The first page loads when
 * the view is created. loadData fetches one page by page and size and gives its content and
 * has_next to setData, and a failed call goes to onLoadError. SystemMessageAdapter draws each row
 * with its title, text, relative time and an optional picture.
 */
package app.core.main.message.list

import android.os.Bundle
import android.view.View
import app.core.common.net.callback.ResultCallback2
import app.fragment.BaseListFragment2
import app.http.client.ApiClient
import app.http.client.TypedRequest
import app.image.GlobalConfig
import app.lifecycle.bind.LifecycleBinder
import app.net.ApiException
import app.request.RequestParams
import app.route.DeepLinkRouter
import app.time.DateUtils
import cn.seltarel.common.image.NetImageView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.SystemMessage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.util.Date

/**
 * The system notices sent to the user (SystemMessageActivity), newest first, a page at a time; a
 * notice with a link opens it.
 */
class SystemMessageFragment : BaseListFragment2<SystemMessage, BaseViewHolder>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadFirstPage()
    }

    override fun createAdapter(): BaseQuickAdapter<SystemMessage, BaseViewHolder> = SystemMessageAdapter()

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        val url = getItem(position)?.url
        // A notice whose url is null or empty does nothing on tap, and any other url is handed to
        // DeepLinkRouter.
        if (!url.isNullOrEmpty()) {
            DeepLinkRouter.handleUrl(url, null)
        }
    }

    override fun loadData(isRefresh: Boolean, page: Int, clear: Boolean) {
        val params = RequestParams.RequestParamsBuilder()
        params.put("page", page)
        params.put("size", pageSize)
        val request = ApiClient.getInstance().request(SYSTEM_NOTICE_LIST, params.build(context),
            TypedRequest(pageType(), SystemMessage::class.java))
        LifecycleBinder.bindTo(this, request, object : ResultCallback2<BasePageBean<SystemMessage>>() {
            override fun onSuccess(result: BasePageBean<SystemMessage>?) {
                super.onSuccess(result)
                // Every notice of the page is kept. A null result gives null content and has_next
                // false.
                setData(result?.content, isRefresh, result?.has_next ?: false)
            }

            override fun onError(e: ApiException?) {
                onLoadError()
            }
        })
    }

    class SystemMessageAdapter : BaseQuickAdapter<SystemMessage, BaseViewHolder>(R.layout.item_system_message) {
        /**
         * Date takes create_time as epoch milliseconds, and DateUtils turns that instant into a
         * relative time text.
         */
        override fun convert(helper: BaseViewHolder, item: SystemMessage) {
            helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_content, item.content)
                .setText(R.id.tv_time, DateUtils.getTimeAgo(Date(item.create_time)))
                .setGone(R.id.iv_image, !item.image.isNullOrEmpty())
            // setGone's flag means shown, so the picture view is visible only when an image URL
            // exists, and only then is the URL loaded into it.
            if (!item.image.isNullOrEmpty()) {
                GlobalConfig.getInstance().loadUrlDefault(mContext, helper.getView<NetImageView>(R.id.iv_image), item.image)
            }
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        private fun pageType() = BasePageBean::class.java as Class<BasePageBean<SystemMessage>>

        /** The user's system notices, a page at a time (page, size); reading them marks them read. */
        const val SYSTEM_NOTICE_LIST = "api/auth/im/notice/system"
    }
}
