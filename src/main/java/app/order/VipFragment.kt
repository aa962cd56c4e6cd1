/*
 * VIP page that shows the user's avatar and name, loads VIP info from the server and lists each
 * VIP function as a tappable row. The buy and action buttons open PayDialogFragment with an empty
 * position, while each row opens it with that function's type. The fragment registers with the
 * shared OrderChecker in onViewCreated and reloads the VIP info whenever it reports true. The
 * registration and the view cache are both dropped in onDestroyView.
 */
package app.order

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.account.AccountManager
import app.chat.helper.createTipParams
import app.chat.helper.dpToPx
import app.chat.helper.getSmallThumbnailUrl
import app.chat.helper.getThumbnailUrl
import app.fragment.BaseFragment
import app.core.common.net.callback.ResultCallback2
import app.http.client.ApiClient
import app.http.client.TypedRequest
import app.image.GlobalConfig
import app.lifecycle.bind.LifecycleBinder
import app.core.feature.api.ApiUrls
import app.request.RequestParams
import app.stats.EventTracker
import cn.seltarel.common.image.NetImageView
import cn.seltarel.common.image.RoundedImageView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.VipInfoBean
import cn.seltarel.venus.bean.VipInfoFunc

class VipFragment : BaseFragment(), ToggleListener {
    private var cachedViews: HashMap<Int, View?>? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_vip
    }

    override fun onDestroyView() {
        super.onDestroyView()
        OrderChecker.getInstance().removeListener(this)
        clearCachedViews()
    }

    /**
     * Uses the child fragment manager, so the dialog belongs to this fragment.
     */
    fun openPayDialog() {
        PayDialogFragment.show(getChildFragmentManager(), "")
    }

    /**
     * The request is bound to this fragment through LifecycleBinder, and a successful response
     * rebuilds the page with bindVipInfo.
     */
    fun loadVipInfo() {
        val params = RequestParams.RequestParamsBuilder().build(requireContext())
        LifecycleBinder.bindTo(
            this, ApiClient.getInstance().get(ApiUrls.VIP_INFO, params, TypedRequest(VipInfoBean::class.java)),
            object : ResultCallback2<VipInfoBean>() {
                override fun onSuccess(result: VipInfoBean?) {
                    super.onSuccess(result)
                    bindVipInfo(result)
                }
            })
    }

    /**
     * Clears the rows first so that a reload replaces them rather than appending to them. Null
     * items add no row. An empty or missing expire shows not_buy, and missing button texts fall
     * back to buy_vip, while a missing privilege leaves the hint empty.
     */
    fun bindVipInfo(vipInfo: VipInfoBean?) {
        (findCachedViewById(R.id.parent_list) as LinearLayout).removeAllViews()
        vipInfo?.items?.forEach {
            val vipFuncView = VipFuncView(requireContext(), it, childFragmentManager)
            if (it != null) {
                (findCachedViewById(R.id.parent_list) as LinearLayout).addView(vipFuncView.rootView)
            }
        }
        val expire = vipInfo?.schema?.expire
        (findCachedViewById(R.id.tv_time_expire) as TextView).text = if(TextUtils.isEmpty(expire))getString(R.string.not_buy) else expire
        (findCachedViewById(R.id.tv_vip_hint) as TextView).text = vipInfo?.schema?.privilege
        (findCachedViewById(R.id.tv_action_view) as TextView).text = vipInfo?.schema?.button ?: getString(R.string.buy_vip)
        (findCachedViewById(R.id.tv_buy_button) as TextView).text = vipInfo?.button ?: getString(R.string.buy_vip)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadVipInfo()
        GlobalConfig.getInstance().loadUrlWithOptions(
            requireContext(),
            findCachedViewById(R.id.iv_avatar) as RoundedImageView,
            getSmallThumbnailUrl(AccountManager.getAvatar()),
            createTipParams()
        )
        (findCachedViewById(R.id.tv_name) as TextView).text = AccountManager.getNickName()
        (findCachedViewById(R.id.tv_action_view) as TextView).setOnClickListener {
            openPayDialog()
            EventTracker.trackClickDefault(
                requireContext(),
                -111,
                3
            )
        }
        (findCachedViewById(R.id.tv_buy_button) as TextView).setOnClickListener {
            openPayDialog()
            EventTracker.trackClickDefault(
                requireContext(),
                -121,
                3
            )
        }
        // Pairs with removeListener in onDestroyView, so reloads only run while the view that
        // bindVipInfo writes to exists.
        OrderChecker.getInstance().addListener(this)
    }

    /**
     * True triggers a fresh load; false leaves the page as it is.
     */
    override fun onStateChanged(newState: Boolean) {
        if (newState) {
            loadVipInfo()
        }
    }

    // Looks views up in the fragment's view and caches them by id until the view is destroyed
    fun findCachedViewById(id: Int): View? {
        if (cachedViews == null) {
            cachedViews = HashMap()
        }
        var cached = cachedViews?.get(id)
        // A null lookup is cached but still counts as a miss, so it is searched again; with no
        // fragment view nothing is cached.
        if (cached == null) {
            val fragmentView = getView() ?: return null
            cached = fragmentView.findViewById(id)
            cachedViews?.put(id, cached)
        }
        return cached
    }

    fun clearCachedViews() {
        cachedViews?.clear()
    }

    /**
     * One VIP function row, inflated without a parent and added to parent_list by bindVipInfo; a
     * null func gives blank text and opens the dialog with an empty position.
     */
    class VipFuncView(context: Context, func: VipInfoFunc?, manager: FragmentManager) {
        val rootView = LayoutInflater.from(context).inflate(R.layout.include_vip_func, null)
        private val fragmentManager: FragmentManager = manager
        init {
            GlobalConfig.getInstance().loadUrlDefault(context,
                rootView.findViewById<NetImageView>(R.id.iv_icon), getThumbnailUrl(func?.icon, dpToPx(40)))
            rootView.findViewById<TextView>(R.id.tv_title).text = func?.title
            rootView.findViewById<TextView>(R.id.tv_desc).text = func?.desc
            rootView.setOnClickListener {
                PayDialogFragment.show(fragmentManager, func?.type ?: "")}
        }
    }
}
