/*
 * Shows a vertical, paged list of one user's garage entries and can play an entry's SVGA
 * animation. onViewCreated reads the target uid from the arguments and starts the first load.
 * loadData requests a 20-item page of GARAGE_LIST for that uid, bound to this fragment's
 * lifecycle, and hands the content and has_next to setData, or calls onLoadError on failure.
 * ListAdapter shows a preview button only for entries with an animation URL. Tapping it reports a
 * click and queues the animation, and the queue is cleared when the view is destroyed.
 */
package cn.seltarel.venus.my

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.StatusView
import app.fragment.BaseListFragment2
import app.lifecycle.bind.LifecycleBinder
import app.core.feature.api.ApiUrls
import app.chat.helper.getThumbnailUrl
import app.chat.helper.reportClickEvent
import app.chat.helper.reportViewEvent
import app.request.RequestParams
import app.widget.EmptyStateView
import app.util.JSONObjectBuilder
import app.core.common.net.callback.ResultCallback2
import app.http.client.ApiClient
import app.http.client.TypedRequest
import app.net.ApiException
import app.image.GlobalConfig
import cn.seltarel.common.bean.SVGADialogBean
import cn.seltarel.common.image.NetImageView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.GarageInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.svga.dialog.SvgaDialogQueue

class GarageListFragment : BaseListFragment2<GarageInfoBean, BaseViewHolder>() {

    /**
     * Set in onAttach by casting the host. The cast throws if the host is not an
     * AppCompatActivity.
     */
    private var activity: AppCompatActivity? = null

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }

    /**
     * Stays 0 until onViewCreated sets it, which happens before the first load, so every request
     * carries the set value.
     */
    private var targetUid: Long = 0L

    /**
     * Created on first access. onDestroyView also touches it, so it may be created there only to
     * be cleared.
     */
    private val svgaPlayer: SvgaDialogQueue by lazy {
        SvgaDialogQueue(mContext, null, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops pending animations so none play after the view is gone.
        svgaPlayer.clearQueue()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        when (view?.id) {
            R.id.sourcePreviewBtn -> {
                // getItem may return null for a stale position; then the tap does nothing.
                getItem(position)?.let {
                    reportClickEvent(
                        -2902,
                        10,
                        JSONObjectBuilder.build().put("name", it.name).create().toString()
                    )

                    // Entries without an animation URL are only reported, not queued.
                    if (!TextUtils.isEmpty(it.svga_anim_url)) {
                        svgaPlayer.enqueue(SVGADialogBean(it.svga_anim_url))
                    }
                }
            }
        }
    }

    override fun createAdapter(): BaseQuickAdapter<GarageInfoBean, BaseViewHolder> {
        val list = ArrayList<GarageInfoBean>()
        return ListAdapter(list)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.activity = activity as AppCompatActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments give 0.
        targetUid = arguments?.getLong("uid") ?: 0
        loadFirstPage()
    }

    /**
     * page comes from the base list fragment. isRefresh is handed unchanged to setData with the
     * result.
     */
    override fun loadData(isRefresh: Boolean, page: Int, refresh: Boolean) {
        val params = RequestParams.Builder()
        params.put("target_uid", targetUid)
        params.put("page", page)
        params.put("page_size", 20)
        val build = params.build(mContext)
        LifecycleBinder.bindTo(this, ApiClient.getInstance().request(
            ApiUrls.GARAGE_LIST, build, TypedRequest(
                BasePageBean::class.java as Class<BasePageBean<GarageInfoBean>>, GarageInfoBean::class.java
            )
        ), object : ResultCallback2<BasePageBean<GarageInfoBean>>(){
            override fun onSuccess(pageBean: BasePageBean<GarageInfoBean>) {
                super.onSuccess(pageBean)
                setData(pageBean.content, isRefresh, pageBean.has_next)
            }

            override fun onError(e: ApiException) {
                super.onError(e)
                onLoadError()
            }
        })
    }

    override fun createEmptyHelper(): StatusView {
        // Shown by the base list when the loaded list is empty.
        return EmptyStateView(requireContext(), "TA还没有座驾", R.drawable.bg_empty_garage)
    }

    inner class ListAdapter(data: MutableList<GarageInfoBean>) :
        BaseQuickAdapter<GarageInfoBean, BaseViewHolder>(R.layout.item_garage_list, data) {

        override fun convert(helper: BaseViewHolder, item: GarageInfoBean) {
            helper.setText(R.id.textName, item.name)
            val museumImage = helper.getView<NetImageView>(R.id.museumImage)
            GlobalConfig.getInstance().loadUrlDefault(
                mContext,
                museumImage,
                getThumbnailUrl(
                    item.icon_url,
                    mContext.resources.displayMetrics.widthPixels
                )
            )
            helper.addOnClickListener(R.id.sourcePreviewBtn)
            // Rows are recycled, so both branches set the button's visibility. A blank URL hides
            // it; otherwise it is shown, and a view event is reported on every bind, including
            // rebinds while scrolling.
            if (item.svga_anim_url.isNullOrBlank()) {
                helper.setGone(R.id.sourcePreviewBtn, false)
            } else {
                helper.setVisible(R.id.sourcePreviewBtn, true)
                reportViewEvent(
                    -2902,
                    10,
                    JSONObjectBuilder.build().put("name", item.name).create().toString()
                )
            }
        }
    }
}
