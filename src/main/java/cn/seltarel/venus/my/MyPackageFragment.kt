/*
 * Shows the user's backpack items in a paged three-column grid, filtered by the title_type
 * argument, and lets the user act on each item through a dialog. onViewCreated reads the arguments
 * and then loads the first page; loadData passes each later page request to loadPage, which sends
 * page and selectType to the backpack list endpoint and hands the result to setData. Tapping an
 * item opens a GiftDialog, and its ItemActionListener routes to use, merge, send-to-other, deep
 * link or the gift-giving screen. Using an item patches rows in place from the server reply, while
 * a merge or a matching result from the gift screen reloads page one.
 */
package cn.seltarel.venus.my

import com.fondesa.recyclerviewdivider.dividerBuilder
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.StatusView
import app.fragment.BaseListFragment2
import app.lifecycle.bind.LifecycleBinder
import app.util.JsonBuilder
import app.core.common.net.callback.ResultCallback2
import app.net.ApiException
import app.http.client.ApiClient
import app.http.client.TypedRequest
import app.stats.EventTracker
import app.core.feature.api.ApiUrls
import app.request.RequestParams
import app.contract.dialog.DefaultDialogCallback
import app.contract.dialog.GiftDialog
import app.contract.dialog.SimpleDialog
import app.room.data.GiftBanner
import app.core.feature.event.PageSwitchEvent
import app.route.DeepLinkRouter
import app.chat.helper.dpToPx
import app.chat.helper.showErrorToast
import app.chat.helper.showFragmentToastText
import app.widget.EmptyStateView
import app.image.GlobalConfig
import app.image.ImageLoader.Options as ImageOptions
import cn.seltarel.common.image.NetImageView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.PackageBean
import cn.seltarel.venus.bean.PackageBeanWrapper
import cn.seltarel.venus.dialog.BaseDialog
import cn.seltarel.venus.my.attention.GiveGiftActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MyPackageFragment : BaseListFragment2<PackageBean, BaseViewHolder>() {

    /**
     * Request code for GiveGiftActivity. onActivityResult only reacts when the returned code
     * equals this value.
     */
    private val requestCode: Int = 100
    /**
     * Sent as selectType on every list request and compared with the type extra returned by the
     * gift screen. It stays empty when no title_type argument is given.
     */
    private var titleType: String = ""
    /**
     * Set in onAttach by a cast, so a host that is not an AppCompatActivity makes attach throw
     * ClassCastException. Reading it before attach throws, because it is lateinit.
     */
    private lateinit var appCompatActivity: AppCompatActivity
    /**
     * Nothing shown here adds entries; clearCache only empties the map when it is non-null.
     */
    private var cachedViews: HashMap<Int, View>? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        appCompatActivity = activity as AppCompatActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before loadFirstPage, because loadPage copies titleType into the request; in
        // the other order the first page would be requested with an empty filter.
        readArguments()
        loadFirstPage()
    }

    /**
     * goBelow is ignored; only the page number and the refresh flag reach loadPage.
     */
    override fun loadData(refresh: Boolean, page: Int, goBelow: Boolean) {
        loadPage(page, refresh)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_simple_list
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false)
    }

    override fun createAdapter(): BaseQuickAdapter<PackageBean, BaseViewHolder> {
        return PackageAdapter(ArrayList<PackageBean>())
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        // Builds a spacing-only decoration, so grid cells are separated by 10dp of blank space and
        // no line is drawn.
        val builder = context!!.dividerBuilder()
        builder.asSpace()
        builder.size(dpToPx(10))
        return builder.build()
    }

    override fun createEmptyHelper(): StatusView {
        return EmptyStateView(mContext, "背包中暂无物品", R.drawable.img_empty_common)
    }

    /**
     * The null check skips the click when getItem yields no item. The tracking call sends the
     * item's data_type as a JSON argument.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        super.onItemClick(adapter, view, i)
        val item = getItem(i)
        if (item != null) {
            //埋点
            EventTracker.trackClickWithArgs(
                appCompatActivity, -201,
                6, JsonBuilder.create().put("type", item.data_type).json.toString()
            )
            //弹窗
            GiftDialog.newInstance(
                childFragmentManager,
                item.name,
                item.expire_tip,
                item.icon_url,
                item.operate_btn_tip,
                item.operate_btn_tip_left,
                true,
                item.merge_status == 1
            ).setListener(ItemActionListener(item, i))
        }
    }

    private inner class PackageAdapter(arrayList: List<PackageBean>) :
        BaseQuickAdapter<PackageBean, BaseViewHolder>(R.layout.item_package, arrayList) {
        /**
         * Binds one grid cell from a PackageBean: name, amount, expiry, button text and icon.
         */
        override fun convert(baseViewHolder: BaseViewHolder, packageBean: PackageBean) {
            baseViewHolder.setText(R.id.package_name, packageBean.name)
                .setText(R.id.package_amount, packageBean.amount_tip)
                .setText(R.id.package_expire, packageBean.expire_tip)
                .setGone(
                    R.id.btn_use,
                    packageBean.isUsing() && !packageBean.isProp()
                )
            baseViewHolder.setText(R.id.btn_use, packageBean.operate_btn_tip)
            val imageView = baseViewHolder.getView<NetImageView>(R.id.package_icon)
            // Trend background decorations show their thumb_url; every other item shows icon_url.
            val url = if (packageBean.isTrendBgDecoration()) packageBean.thumb_url else packageBean.icon_url
            val options = ImageOptions.defaultOptions()
            options.setScaleType(ImageView.ScaleType.CENTER)
            GlobalConfig.getInstance().loadUrlWithOptions(mContext, imageView, url, options)
        }
    }

    /**
     * Posts the item's id to the use endpoint. The reply's back_pack_data_item carries the clicked
     * item's new state, which is merged into the list without reloading it.
     */
    private fun useItem(position: Int) {
        val item = getItem(position)
        if (item == null) return
        val apiClient: ApiClient = ApiClient.getInstance()
        val url: String = ApiUrls.BACKPACK_USE
        val builder = RequestParams.RequestParamsBuilder()
        builder.put("back_pack_data_id", item.id)
        LifecycleBinder.bindTo<PackageBeanWrapper>(
            this,
            apiClient.request<PackageBeanWrapper>(
                url,
                builder.build(mContext),
                TypedRequest(PackageBeanWrapper::class.java)
            ), object : ResultCallback2<PackageBeanWrapper>() {
                public override fun onSuccess(packageBeanWrapper: PackageBeanWrapper?) {
                    super.onSuccess(packageBeanWrapper)
                    // Runs before the null check, so every success shows tip_msg, or an empty
                    // string when it is absent.
                    showFragmentToastText(
                        this@MyPackageFragment,
                        packageBeanWrapper?.tip_msg ?: ""
                    )
                    if (packageBeanWrapper == null) return
                    val item2 = packageBeanWrapper.back_pack_data_item
                    if (item2 != null) {
                        // 同类型中正在使用的物品改为点击物品原来的状态
                        var currentUsing: PackageBean? = null
                        val data2: List<PackageBean>? = getData()
                        if (data2 != null) {
                            for (bean in data2) {
                                // bean != item compares with equals, which keeps the clicked item
                                // itself out of the search.
                                if (bean != item && bean.data_type == item2.data_type && bean.isUsing()) {
                                    currentUsing = bean
                                    break
                                }
                            }
                            if (currentUsing != null) {
                                // These copies must happen before item's fields are overwritten
                                // below, since they read item's previous values.
                                currentUsing.data_status = item.data_status
                                currentUsing.operate_btn_tip = item.operate_btn_tip
                                currentUsing.expire_tip = item.expire_tip
                                val indexOf = getData()!!.indexOf(currentUsing)
                                if (indexOf >= 0 && indexOf < getData()!!.size) {
                                    notifyItemChanged(indexOf)
                                }
                            }
                        }
                        //更新点击选项
                        item.operate_btn_tip = item2.operate_btn_tip
                        item.data_status = item2.data_status
                        item.expire_tip = item2.expire_tip
                        notifyItemChanged(position)
                    }
                    // Posted on every non-null reply, even when back_pack_data_item is null; a
                    // null wrapper returns earlier and posts nothing.
                    org.greenrobot.eventbus.EventBus.getDefault().post(GiftBanner())
                }

                override fun onError(apiException: ApiException?) {
                    super.onError(apiException)
                    // Falls back to the server_error string when the exception has no message.
                    showFragmentToastText(
                        this@MyPackageFragment,
                        apiException?.message ?: getString(R.string.server_error)
                    )
                    onLoadError()
                }
            })
    }

    private fun readArguments() {
        arguments?.getLong("uid")
        // Falls back to an empty string when there are no arguments or no title_type.
        titleType = arguments?.getString("title_type") ?: ""
        arguments?.getBoolean("is_myself")
    }

    private fun loadPage(page: Int, refresh: Boolean) {
        val apiClient: ApiClient = ApiClient.getInstance()
        val url: String = ApiUrls.BACKPACK_LIST
        val builder = RequestParams.RequestParamsBuilder()
        builder.put("page", page)
        builder.put("selectType", titleType)
        LifecycleBinder.bindTo(
            this,
            apiClient.request<BasePageBean<PackageBean>>(
                url,
                builder.build(mContext),
                TypedRequest(
                    BasePageBean::class.java as Class<BasePageBean<PackageBean>>,
                    PackageBean::class.java
                )
            ),
            object : ResultCallback2<BasePageBean<PackageBean>>() {
                public override fun onSuccess(basePageBean: BasePageBean<PackageBean>?) {
                    super.onSuccess(basePageBean)
                    // A null body is treated the same as a failed request. Otherwise the content,
                    // the refresh flag and has_next are handed to setData.
                    if (basePageBean == null) onLoadError() else setData(
                        basePageBean.content,
                        refresh,
                        basePageBean.has_next
                    )
                }

                override fun onError(apiException: ApiException?) {
                    super.onError(apiException)
                    onLoadError()
                }
            })
    }

    /**
     * Posts the item id to the merge endpoint. The response body is read as Any and ignored; only
     * success or failure matters.
     */
    private fun consumeItem(id: Long) {
        val apiClient: ApiClient = ApiClient.getInstance()
        val url: String = ApiUrls.BACKPACK_MERGE
        val builder = RequestParams.RequestParamsBuilder()
        builder.put("back_pack_data_id", id)
        LifecycleBinder.bindTo<Any>(
            this,
            apiClient.request<Any>(url, builder.build(mContext), TypedRequest(Any::class.java)),
            object : ResultCallback2<Any>() {
                public override fun onSuccess(obj: Any?) {
                    super.onSuccess(obj)
                    // A successful merge reloads page 1 with refresh set to false, instead of
                    // patching rows locally.
                    loadPage(1, false)
                }

                override fun onError(apiException: ApiException?) {
                    super.onError(apiException)
                    // Unlike the list and use requests, a merge failure only shows a toast and
                    // does not call onLoadError.
                    showErrorToast(apiException)
                }
            })
    }

    /**
     * Holds the item and the adapter position captured at click time, and useItem later reads the
     * row again from that position.
     */
    private inner class ItemActionListener(
        private val bean: PackageBean, private val position: Int
    ) :
        GiftDialog.MergeListener() {

        override fun onClose() {
            super.onClose()
            // Only items for which canSendSyviNex() is true open GiveGiftActivity, with the bean
            // as the "args" extra, for a result under requestCode.
            if (bean.canSendSyviNex()) {
                startActivityForResult(Intent(context, GiveGiftActivity::class.java).apply {
                    putExtra("args", bean)
                }, requestCode)
            }
        }

        /**
         * The checks run in priority order: send-to-other, then use-on-self, then prop deep link.
         * An item matching none of them does nothing.
         */
        override fun onAction() {
            super.onAction()
            if (bean.canSendToOther()) {
                // Finishes the host activity and posts PageSwitchEvent(0) for other screens to
                // handle.
                appCompatActivity.finish()
                org.greenrobot.eventbus.EventBus.getDefault().post(PageSwitchEvent(0))
            } else if (bean.canUseOnSelf()) {
                useItem(position)
            } else if (bean.isProp()) {
                // 使用道具
                DeepLinkRouter.handleUrl(bean.scheme_url, null)
            }
        }

        override fun onMerge() {
            // Asks for confirmation first; the merge request is sent only from
            // ConsumeCallback.onAction, which runs when the user confirms.
            val dialog: BaseDialog = SimpleDialog(context!!)
            dialog.setTitleText(getString(R.string.tips))
            dialog.setMessageText(getString(R.string.str_gift_merge, bean.name))
            dialog.setCallback(ConsumeCallback())
            dialog.show()
        }

        /**
         * Inner class of the listener, so it reads the same bean whose merge was confirmed.
         */
        private inner class ConsumeCallback : DefaultDialogCallback() {
            override fun onAction() {
                super.onAction()
                consumeItem(bean.id)
            }
        }
    }

    /**
     * The result code i2 is not checked; only the request code, a non-null intent and the returned
     * type decide whether to reload.
     */
    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        super.onActivityResult(i, i2, intent)
        if (i == requestCode && intent != null) {
            val str: String? = intent.getStringExtra("type")
            // TextUtils.equals accepts null, so a missing type extra matches nothing except
            // through the ALL case. Example: with titleType "ALL" any returned type reloads; with
            // titleType "A", only a returned "A" does.
            if (TextUtils.equals(str, titleType)
                || TextUtils.equals("ALL", titleType)
            ) {
                loadPage(1, false)
            }
        }
    }

    fun clearCache() {
        if (cachedViews != null) {
            cachedViews!!.clear()
        }
    }

    override fun onDestroyView() {
        // Clears the view cache after the base class has torn down the view.
        super.onDestroyView()
        clearCache()
    }
}
