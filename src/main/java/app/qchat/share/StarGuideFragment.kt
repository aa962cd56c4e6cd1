/*
 * Shows a guide page for creating a star. When the view is created it asks the presenter for guide
 * data, and onStarGuide loads the cover image and fills the guide and quick lists through
 * bindQuickList. Tapping a row in either list passes that row's scheme_url to DeepLinkRouter. Both
 * lists share one lazily created click-listener instance.
 */
package app.qchat.share

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.callback.StarGuideCallback
import app.chat.helper.showFragmentToastText
import app.fragment.BasePresenterFragment
import app.image.GlobalConfig
import app.route.DeepLinkRouter
import app.star.presenter.StarGuidePresenter
import app.ui.binding.CreateStarBinding2
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.QChatStarGuideBean
import cn.seltarel.venus.bean.QuickCreateBean
import cn.seltarel.venus.qchat.adapter.QuickCreateListAdapter
import com.chad.library.adapter.base.BaseQuickAdapter

class StarGuideFragment : BasePresenterFragment<StarGuidePresenter, StarGuideCallback>(), StarGuideCallback {

    private var viewCache: HashMap<*, *>? = null
    private val binding: CreateStarBinding2 by lazy {
        CreateStarBinding2.inflate(layoutInflater)
    }

    /**
     * Holds no state, so a single lazily created instance serves every list; taps on items that
     * are not QuickCreateBean are ignored.
     */
    class QuickCreateClickListener : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            if (adapter != null && adapter.getItem(position) is QuickCreateBean) {
                val item = adapter.getItem(position) as QuickCreateBean
                // The item's scheme_url goes to DeepLinkRouter with null as the second argument.
                DeepLinkRouter.handleUrl(item.scheme_url, null)
            }
        }

        companion object {
            val instance: QuickCreateClickListener by lazy {
                QuickCreateClickListener()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    /** (code, true) when the load failed; ("", false) when it ended well. */
    override fun notifyLoadState(message: String, isError: Boolean) {
        // The message text is not shown; any error gives the generic data_null_error toast.
        if (isError) {
            showFragmentToastText(this, getString(R.string.data_null_error))
        }
    }

    override fun getPresenterClass(): Class<StarGuidePresenter> {
        return StarGuidePresenter::class.java
    }

    override fun getViewClass(): Class<StarGuideCallback> {
        return StarGuideCallback::class.java
    }

    private fun requestCreateStar() {
        // Called once from onViewCreated; onStarGuide is the method here that applies the guide
        // data.
        presenter.postCreateStar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requestCreateStar()
    }

    /**
     * An empty cover skips image loading, and a null or empty guide or quick list leaves that
     * RecyclerView without an adapter.
     */
    override fun onStarGuide(bean: QChatStarGuideBean) {
        bean?.run {
            if (!TextUtils.isEmpty(this.cover)) {
                GlobalConfig.getInstance().loadUrl(context, binding.createStarIv, this.cover)
            }
            guide?.run {
                if (guide!!.isNotEmpty()) {
                    bindQuickList(binding.selectCreateStarRv, guide!!)
                }
            }
            quick?.run {
                if (quick!!.isNotEmpty()) {
                    bindQuickList(binding.quickCreateRv, quick!!)
                }
            }

        }
    }

    /**
     * Sets a new layout manager and adapter on each call, so a second onStarGuide replaces the
     * earlier rows.
     */
    private fun bindQuickList(recyclerView: RecyclerView, list: List<QuickCreateBean>) {
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val adapter = QuickCreateListAdapter(list)
        recyclerView.adapter = adapter
        adapter.onItemClickListener = QuickCreateClickListener.instance
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    private fun clearViewCache() = viewCache?.clear()
}
