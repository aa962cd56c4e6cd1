/*
 * Shows a paged ranking list for one user id taken from the fragment arguments, topped by a header
 * card filled from the first three entries the server sends separately. After the view is created,
 * loadFirstPage starts the base class paging, which calls loadData with a page number. Each
 * response fills the header on page one, hands the rank list to setData and toggles an empty view
 * that lives inside the header. The header binding is inflated once and attached to the adapter at
 * most once, so the header and its empty view persist across refreshes. The back icon finishes the
 * host activity captured in onAttach.
 */
package cn.seltarel.venus.my

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fragment.BaseListFragment2
import app.lifecycle.bind.LifecycleBinder
import app.util.ActivityUtils
import app.core.common.net.callback.ResultCallback2
import app.http.client.ApiClient
import app.http.client.TypedRequest
import app.net.ApiException
import app.account.AccountManager
import app.ui.binding.PullRefreshListBinding
import app.ui.binding.TopThreeBinding
import app.chat.helper.createTipParams
import app.chat.helper.formatCount
import app.chat.helper.getSmallThumbnailUrl
import app.request.RequestParams
import app.core.feature.api.ApiUrls
import app.image.GlobalConfig
import cn.seltarel.common.image.NetImageView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.GuardItemBean
import cn.seltarel.venus.bean.GuardListWrapper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class GuardListFragment : BaseListFragment2<GuardItemBean, BaseViewHolder>() {

    /**
     * Captured in onAttach so the back icon can finish the host; the cast throws if the host is
     * not an AppCompatActivity.
     */
    private lateinit var appCompatActivity: AppCompatActivity
    private lateinit var mBinding: PullRefreshListBinding
    /**
     * Stays 0 when no uid is supplied, and that 0 is then sent as target_uid.
     */
    private var targetUid = 0L
    /**
     * Inflated on first use and kept for the fragment's lifetime, so every load and every call to
     * setLoadingState works on the same header views.
     */
    private val headerBindingLazy: TopThreeBinding by lazy { TopThreeBinding.inflate(layoutInflater) }
    private fun getHeaderBinding(): TopThreeBinding {
        return headerBindingLazy
    }

    override fun createAdapter(): BaseQuickAdapter<GuardItemBean, BaseViewHolder> =
        ListAdapter(mutableListOf())

    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(mContext)


    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.appCompatActivity = activity as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val arguments = arguments
        // Bundle.getLong yields 0 for an absent key, so a missing bundle and a missing key both
        // end up as 0.
        targetUid = arguments?.getLong("uid") ?: 0
        val toMyself = targetUid == AccountManager.getUid()

        mBinding = PullRefreshListBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pushes the title bar content below the status bar by adding its height to the top
        // padding; the other sides reuse the root view's padding.
        getBinding().csTitle.setPadding(
            view.paddingLeft,
            view.paddingTop + ActivityUtils.getStatusBarHeight(mContext),
            view.paddingRight,
            view.paddingBottom
        )

        setupCloseButton()
        // Runs after the bindings exist, since the load callbacks write into the header and the
        // adapter.
        loadFirstPage()
    }

    override fun getLayoutId(): Int = 0



    private fun setupCloseButton() {
       getBinding().backIcon.setOnClickListener {
            this.appCompatActivity.finish()
        }
    }



    /**
     * Requests one page of 20 entries for targetUid and ties the callback to this fragment's
     * lifecycle through LifecycleBinder. The rank list is passed to setData together with refresh
     * and has_next, and the empty view is then shown only when getData holds nothing, e.g. a first
     * page with no rows gives size 0 and calls showEmpty.
     */
    override fun loadData(refresh: Boolean, page: Int, loading: Boolean) {
        val params = RequestParams()
        params.put("target_uid", targetUid)
        params.put("page", page)
        params.put("page_size", 20)

        val postParams = params.build(mContext)

        val request = ApiClient.getInstance().request(
            ApiUrls.GUARD_LIST,
            postParams,
            TypedRequest(GuardListWrapper::class.java)
        )

        LifecycleBinder.bindTo(
            this@GuardListFragment,
            request,
            object : ResultCallback2<GuardListWrapper>() {
                override fun onSuccess(pageBean: GuardListWrapper) {
                    super.onSuccess(pageBean)

                    // the top three are only shown in the header on the first page
                    if(page<=1) bindHeaderRanks(pageBean.front_rank_list)
                    setData(pageBean.rank_list, refresh, pageBean.has_next)

                    // Counts what getData holds after this page is set, not just this page, so an
                    // empty later page does not show the empty view while earlier rows remain.
                    val num = getData()?.size?:0
                    setLoadingState(num==0)
                }

                override fun onError(e: ApiException) {
                    super.onError(e)
                    // An empty list rebinds no slot but still attaches the header, so the empty
                    // view inside it can be shown after a failure.
                    bindHeaderRanks(mutableListOf())
                    val num = getData()?.size?:0
                    setLoadingState(num==0)
                    onLoadError()
                }
            })
    }


    @SuppressLint("SetTextI18n")
    fun bindHeaderRanks(guardRankData: List<GuardItemBean>?) {
        guardRankData?.forEachIndexed { index, item ->
            //负责截取这个list的，前三名，玩家
            var url: String? = ""
            when (index) {
                0 -> {
                    getHeaderBinding().nickTv1.text = item.nick
                    getHeaderBinding().intimacyTv1.text = "亲密度${formatCount(item.intimacy)}"
                    url = getSmallThumbnailUrl(item.avatar)
                    GlobalConfig.getInstance()
                        .loadUrlWithOptions(mContext, getHeaderBinding().avatar1, url, createTipParams())

                }

                1 -> {
                    getHeaderBinding().nickTv2.text = item.nick
                    getHeaderBinding().intimacyTv2.text = "亲密度${formatCount(item.intimacy)}"
                    url = getSmallThumbnailUrl(item.avatar)
                    GlobalConfig.getInstance()
                        .loadUrlWithOptions(mContext, getHeaderBinding().avatar2, url, createTipParams())

                }

                2 -> {
                    getHeaderBinding().nickTv3.text = item.nick
                    getHeaderBinding().intimacyTv3.text = "亲密度${formatCount(item.intimacy)}"
                    url = getSmallThumbnailUrl(item.avatar)
                    GlobalConfig.getInstance()
                        .loadUrlWithOptions(mContext, getHeaderBinding().avatar3, url, createTipParams())

                }
            }
        }
        // This runs on every first-page load and every error, so checking the header count keeps a
        // single header instead of stacking copies.
        if (adapter.headerLayoutCount < 1) {
            adapter.addHeaderView(getHeaderBinding().root)
        }
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
    }


    /**
     * Binds each rank row with the nickname, the formatted intimacy, the rank number as text and a
     * small avatar thumbnail loaded with the same options as the header.
     */
    inner class ListAdapter(data: MutableList<GuardItemBean>) :
        BaseQuickAdapter<GuardItemBean, BaseViewHolder>(R.layout.item_guard, data) {
        override fun convert(helper: BaseViewHolder, item: GuardItemBean) {
            helper.setText(R.id.tv_nick, item.nick)
                  .setText(R.id.tv_intimacy, formatCount(item.intimacy))
                  .setText(R.id.tv_rank,item.rank.toString())

            val avatar = helper.getView<NetImageView>(R.id.iv_avatar)
            val appendCoverThumbnail = getSmallThumbnailUrl(item.avatar)
            GlobalConfig.getInstance().loadUrlWithOptions(this.mContext, avatar, appendCoverThumbnail, createTipParams())
        }
    }

    private fun getBinding(): PullRefreshListBinding {
        return mBinding
    }

    /**
     * The empty view belongs to the header layout, so it only appears once bindHeaderRanks has
     * attached the header.
     */
    private fun setLoadingState(loading: Boolean) {
        if (loading) {
            getHeaderBinding().emptyView.showEmpty()
        } else {
            getHeaderBinding().emptyView.hideEmpty()
        }
    }

}
