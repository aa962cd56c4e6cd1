/*
 * Runs a diamond recharge screen: it loads the goods from the server into a three-column grid,
 * preselects one good, and lets the user pick Alipay or WeChat before tapping recharge. A recharge
 * tap posts an order, and the returned charge is handed to Pingpp, whose result comes back through
 * onActivityResult. On success the fragment asks OrderChecker to verify orderId, and the verdict
 * arrives in onStateChanged, which clears paying and, on success, reloads the goods. selectedGood,
 * payType, orderId and paying are shared across these callbacks, and paying blocks new orders and
 * grid clicks while a check runs. The fragment registers with OrderChecker in onViewCreated and
 * unregisters in onDestroyView, where the tip countdown is also cancelled.
 */
package cn.seltarel.venus.my.recharge

import com.fondesa.recyclerviewdivider.dividerBuilder
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.lifecycle.bind.LifecycleBinder
import app.fragment.BaseFragment
import app.account.AccountManager
import app.core.feature.api.ApiUrls
import app.request.RequestParams
import g.c.f.p.charge.FirstChargePopup
import app.room.data.RoomGiftRecord
import app.chat.helper.InitInfoManager
import app.chat.helper.dpToPx
import app.chat.helper.showFragmentToastRes
import app.chat.helper.showFragmentToastText
import app.order.OrderChecker
import app.order.PayLogUtil
import app.order.ToggleListener
import app.route.RouteNavigator
import app.recharge.log.RechargeLogger
import app.util.JsonBuilder
import app.http.client.ApiClient
import app.http.client.TypedRequest
import app.core.common.net.callback.ResultCallback2
import app.net.ApiException
import app.core.common.span.ClickSpan
import app.core.common.span.SpanBuilder
import app.stats.EventSender
import app.stats.EventTracker
import app.time.DateUtils
import app.toast.ToastUtils
import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.im.lantaren.model.impl.UMCustom
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.ChargeRemindTipBean
import cn.seltarel.venus.bean.DiamondGoodBean
import cn.seltarel.venus.bean.DiamondGoodWrapper
import cn.seltarel.venus.bean.OrderResult
import cn.seltarel.venus.vip.PayActivityResultException
import cn.seltarel.venus.vip.PayCancelException
import cn.seltarel.venus.vip.PayException
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pingplusplus.android.Pingpp
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class RechargeFragment : BaseFragment(), ToggleListener {
    // views of the layout, looked up by id
    private val ali_actives_tv: android.widget.TextView get() = requireView().findViewById(R.id.ali_actives_tv)
    /**
     * Like every view property here, each read calls requireView and findViewById anew, so reading
     * one before the view exists or after onDestroyView throws.
     */
    private val cbAlipay: android.widget.CheckBox get() = requireView().findViewById(R.id.cbAlipay)
    private val cbWechat: android.widget.CheckBox get() = requireView().findViewById(R.id.cbWechat)
    private val llAlipay: android.view.View get() = requireView().findViewById(R.id.llAlipay)
    private val llWechat: android.view.View get() = requireView().findViewById(R.id.llWechat)
    private val ll_tip: android.view.View get() = requireView().findViewById(R.id.ll_tip)
    private val load_view: cn.seltarel.common.view.LoadingView get() = requireView().findViewById(R.id.load_view)
    private val rvShopList: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.rvShopList)
    private val tvDiamondCount: android.widget.TextView get() = requireView().findViewById(R.id.tvDiamondCount)
    private val tvRecharge: android.view.View get() = requireView().findViewById(R.id.tvRecharge)
    private val tvRechargePrivacy: android.widget.TextView get() = requireView().findViewById(R.id.tvRechargePrivacy)
    private val tv_count_down: android.widget.TextView get() = requireView().findViewById(R.id.tv_count_down)
    private val tv_tip: android.widget.TextView get() = requireView().findViewById(R.id.tv_tip)
    private val tv_tip_bold: android.widget.TextView get() = requireView().findViewById(R.id.tv_tip_bold)
    private val wechat_actives_tv: android.widget.TextView get() = requireView().findViewById(R.id.wechat_actives_tv)

    /**
     * Set only by the grid click handler, which bindData also triggers for the preselected row;
     * while it is null the recharge button stops with a toast.
     */
    private var selectedGood: DiamondGoodBean? = null
    /**
     * True from a successful Pingpp result until onStateChanged reports the check; the non-OK
     * result branch also resets it.
     */
    private var paying = false
    /**
     * Replaced on each showChargeRemindTip call with time left, after the old timer is cancelled.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set by OrderPayCallback from the server reply and reset to 0 after every outcome (cancel,
     * failure or check result), so later log calls receive 0.
     */
    private var orderId: Long = 0

    override fun getLayoutId(): Int = R.layout.activity_recharge

    override fun onDestroyView() {
        super.onDestroyView()
        // onTick and onFinish read views through requireView, which would throw once the view is
        // gone.
        countDownTimer?.cancel()
        // Pairs with addListener in onViewCreated, so check results stop arriving after the view
        // is destroyed.
        OrderChecker.getInstance().removeListener(this)
    }

    /**
     * Starts empty; bindData replaces its data with the server list.
     */
    private val adapter = DiamondGoodAdapter(ArrayList<DiamondGoodBean>(), R.layout.item_diamond_good)

    /**
     * Not a payment channel: a JSON string naming the host activity, built on each recharge tap
     * and sent as an event field when pay_suc is tracked.
     */
    private var channel = ""

    private val wechatChannel = "wx"

    private val alipayChannel = "alipay"

    /**
     * Holds alipayChannel or wechatChannel; stays empty when neither method is enabled, which
     * makes the recharge tap stop with a toast.
     */
    private var payType = ""


    /**
     * Binds price, diamond count, selection state and the first-charge badge; selection changes
     * are redrawn through a payload so only isSelected is touched.
     */
    class DiamondGoodAdapter(data: List<DiamondGoodBean>, layoutResId: Int) : BaseQuickAdapter<DiamondGoodBean, DefaultViewHolder>(layoutResId, data) {

        private val selectPayload: String = "NOTIFY_SELECT"

        override fun convert(helper: DefaultViewHolder, item: DiamondGoodBean?) {
            if (item != null) {
                helper.setText(R.id.tvDiamondGoodValue, item.price_show)
                helper.itemView.isSelected = item.selected
                val title = helper.getView<TextView>(R.id.tvFirstChargeTitle)
                // The badge needs non-empty outer_title content and a status other than 1; status
                // 1 also makes showFirstCharge return early.
                if (!item.first_charge?.outer_title?.content.isNullOrEmpty() && item.first_charge?.status != 1) {
                    title.visibility = View.VISIBLE
                    title.text = item.first_charge?.outer_title?.content
                } else {
                    title.visibility = View.GONE
                }
                helper.setText(R.id.tvDiamondGoodTitle, item.diamonds.toString())
            }
        }

        /**
         * Only the first payload is checked; when it is selectPayload, just isSelected is
         * refreshed and the texts are left as bound.
         */
        override fun convertPayloads(helper: DefaultViewHolder, item: DiamondGoodBean?, payloads: MutableList<Any>) {
            super.convertPayloads(helper, item, payloads)
            if (payloads.size > 0) {
                payloads[0].takeIf { it is String && it == selectPayload }?.let {
                    helper.itemView.isSelected = item?.selected == true
                }
            }
        }

        /**
         * A negative index means there is no row to refresh. Clicking the already selected row
         * passes the same index twice, so that row is notified twice.
         */
        fun refreshSelection(lastSelectPos: Int, newSelectPos: Int) {
            if (newSelectPos >= 0) {
                notifyItemChanged(newSelectPos, selectPayload)
            }
            if (lastSelectPos >= 0) {
                notifyItemChanged(lastSelectPos, selectPayload)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Missing extras end here without clearing orderId or paying.
                val extras = data.extras ?: return
                val result = extras.getString("pay_result")
                val errorMsg = extras.getString("error_msg")
                val extraMsg = extras.getString("extra_msg")
                // Only the exact string success starts a server check; cancel and every other
                // value are handled as failures below and clear orderId.
                if (TextUtils.equals("success", result)) {
                    RechargeLogger.logPaySuccess(orderId)
                    // Set before the order check starts; while true, createOrder refuses new
                    // orders and grid clicks are ignored until onStateChanged clears it.
                    paying = true
                    EventSender.trackEventWithModel(context, "pay_suc", -5, 30, 1, "", channel, "")
                    // The verdict is delivered to onStateChanged because this fragment is a
                    // registered listener.
                    OrderChecker.getInstance().checkOrder(context, orderId)
                } else {
                    ToastUtils.showToast(context, "支付${if (TextUtils.equals(result, "cancel")) "取消" else "失败"}")
                    if (TextUtils.equals(result, "cancel")) {
                        UMCustom.generateCustomLog(PayCancelException(), "PayCancelException")
                        RechargeLogger.logPayCancel(orderId)
                    } else {
                        UMCustom.generateCustomLog(PayException(PayLogUtil.buildPayLog(payType, orderId, result, errorMsg, extraMsg)), "PayException")
                        RechargeLogger.logPayError(orderId, errorMsg, extraMsg)
                    }
                    orderId = 0L
                }
            } else {
                // Reached for a non-OK result code or null data; this is logged with the result
                // code instead of pay_result.
                paying = false
                ToastUtils.showToast(context, "支付失败")
                UMCustom.generateCustomLog(PayActivityResultException(PayLogUtil.buildResultLog(resultCode, data)), "PayActivityResultException")
                RechargeLogger.logPayErrorCode(orderId, resultCode)
                orderId = 0L
            }
        }
    }

    /**
     * state true means the server confirmed the order; either way paying and orderId are cleared
     * so a new order can be made.
     */
    override fun onStateChanged(state: Boolean) {
        RechargeLogger.logPayCheck(orderId, state)
        if (state) {
            paying = false
            ToastUtils.showToast(context, "充值成功")
            EventBus.getDefault().post(RoomGiftRecord())
            // The delayed reload refreshes the balance through bindData and reapplies the
            // preselection.
            rvShopList?.postDelayed({ loadGoods() }, 500)
        } else {
            paying = false
            ToastUtils.showToast(context, "充值失败")
        }
        orderId = 0L
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        RechargeLogger.logOpen(activity?.javaClass?.simpleName ?: "")

        tvRecharge.setOnClickListener {
            if (selectedGood == null) {
                showFragmentToastText("选择商品")
                return@setOnClickListener
            }
            if (payType.isBlank()) {
                showFragmentToastText("请先选择支付方式")
                return@setOnClickListener
            }
            // createOrder may refuse while paying, but the click tracking below still runs;
            // channel is assigned after the call and is read later in onActivityResult.
            createOrder(payType)
            channel = JsonBuilder.create().put("from_activity", activity!!.javaClass.simpleName).getJson().toString()
            EventTracker.trackClick(context, -131, 6, "", channel, "")
        }

        // Initial method follows the enabled flags: with both enabled, Alipay is checked; with one
        // enabled, only its row shows and it is checked; with none, both rows are hidden and
        // payType stays empty.
        if (InitInfoManager.isAlipayEnabled() && InitInfoManager.isWechatPayEnabled()) {
            cbWechat.isChecked = false
            cbAlipay.isChecked = true
            payType = alipayChannel
            llAlipay.visibility = View.VISIBLE
            llWechat.visibility = View.VISIBLE
        } else if (InitInfoManager.isAlipayEnabled() && !InitInfoManager.isWechatPayEnabled()) {
            llAlipay.visibility = View.VISIBLE
            cbAlipay.isChecked = true
            cbWechat.isChecked = false
            payType = alipayChannel
            llWechat.visibility = View.GONE

        } else if (!InitInfoManager.isAlipayEnabled() && InitInfoManager.isWechatPayEnabled()) {
            llAlipay.visibility = View.GONE
            llWechat.visibility = View.VISIBLE
            cbWechat.isChecked = true
            cbAlipay.isChecked = false
            payType = wechatChannel
        } else {
            llAlipay.visibility = View.GONE
            llWechat.visibility = View.GONE
        }

        // Row taps keep the two checkboxes mutually exclusive and set payType to match.
        llAlipay.setOnClickListener {
            cbAlipay.isChecked = true
            cbWechat.isChecked = false
            payType = alipayChannel
        }

        llWechat.setOnClickListener {
            cbAlipay.isChecked = false
            cbWechat.isChecked = true
            payType = wechatChannel
        }

        // Hidden in loadGoods once a request succeeds.
        load_view.show()
        val layoutManager = GridLayoutManager(context, 3)
        // The grid, divider and click handler are set up only while an activity is attached.
        activity?.let {
            it.dividerBuilder().apply {
                asSpace()
                size(dpToPx(10))
                build().addTo(rvShopList)
            }
            rvShopList.layoutManager = layoutManager
            rvShopList.adapter = adapter
            // Clicks are ignored while paying or before goods arrive. The loop marks only the
            // clicked item selected and records the old one: with row 1 selected, clicking row 4
            // gives lastSelectPos 1 and newSelectPos 4, and both rows are redrawn.
            adapter.setOnItemClickListener { _, view, position ->
                if (!paying && adapter.data.isNotEmpty()) {
                    var lastSelectPos = -1
                    var newSelectPos = -1
                    adapter.data.forEachIndexed { index, item ->
                        if (item.selected) {
                            lastSelectPos = index
                        }
                        item.selected = position == index
                        if (position == index) {
                            selectedGood = item
                            newSelectPos = index
                        }
                    }
                    adapter.refreshSelection(lastSelectPos, newSelectPos)
                    showFirstCharge(view, position)

                }
            }
        }

        // Builds the agreement notice with a clickable span that opens the recharge agreement in
        // the web route.
        val builder = SpanBuilder()
        builder.append("充值即默认同意")
        builder.append("《用户充值协议》")
        builder.span(object : ClickSpan(ContextCompat.getColor(context, R.color.english_green)) {
            override fun onClick(widget: View) {
                super.onClick(widget)
                RouteNavigator.navigate("/web/activity",
                        app.svga.dialog.args.ArgsBundles.createWebUrlArgs(ApiUrls.UrlConstants.RECHARGE_AGREEMENT))
            }
        })
        tvRechargePrivacy.text = builder.build()
        // Without LinkMovementMethod the ClickSpan would not receive taps.
        tvRechargePrivacy.movementMethod = LinkMovementMethod.getInstance()

        val userInfo = AccountManager.getUserInfo()
        // Shows the cached balance until bindData receives a positive one from the server.
        tvDiamondCount.text = userInfo?.wallet?.diamond?.toString() ?: ""

        OrderChecker.getInstance().addListener(this)
        loadGoods()

    }

    private fun showFirstCharge(view: View, position: Int) {
        // The popup opens only when the good has first-charge items and its status is not 1.
        if (selectedGood?.first_charge?.items.isNullOrEmpty()) {
            return
        }
        if (selectedGood?.first_charge?.status == 1) {
            return
        }
        val firstChargePopup = FirstChargePopup(requireContext())
        // position % 3 is the column in the three-column grid, so position 4 gives column 1.
        firstChargePopup.show(view, selectedGood?.first_charge!!, position % 3)
    }

    private fun bindData(data: DiamondGoodWrapper) {
        // A zero balance leaves both the shown value and the stored account balance unchanged.
        if (data.diamond > 0) {
            tvDiamondCount.text = data.diamond.toString()
            AccountManager.setDiamond(data.diamond)
        }
        val list = data.goods
        // A null or empty list keeps the current adapter data and skips preselection.
        list?.takeIf { it.isNotEmpty() }?.run {
            adapter.setNewData(this)
            // Posted so the rows are laid out before their view holders are looked up.
            rvShopList.post {
                // Preselect the good from the arguments, else the server default, else the first one
                var defaultGoodId = arguments?.getLong("id") ?: -1L
                if (defaultGoodId <= 0) {
                    defaultGoodId = data.default_goods_id
                }
                // With no argument and default_goods_id 7, the good with id 7 is picked, or the
                // first good if none matches.
                val defaultGood = firstOrNull { it.id == defaultGoodId } ?: get(0)
                val index = adapter.data.indexOf(defaultGood)
                if (index != -1) {
                    // If the row has no laid-out view holder, preselection is skipped.
                    val childView = rvShopList.findViewHolderForAdapterPosition(index)?.itemView ?: return@post
                    // Runs the same click handler as a user tap, so selectedGood is set and the
                    // first-charge popup may open.
                    adapter.setOnItemClick(childView, index)
                }
            }
        }
        showChargeRemindTip(data.charge_remind_tip)
    }

    @SuppressLint("SetTextI18n")
    private fun showChargeRemindTip(bean: ChargeRemindTipBean?) {
        // The tip is hidden when the server sends none or no time remains.
        if (bean == null || bean.left_seconds <= 0) {
            ll_tip.visibility = View.GONE
            return
        }
        ll_tip.visibility = View.VISIBLE
        tv_tip.text = bean.tip_text ?: ""
        tv_tip_bold.text = bean.bold_remind_text ?: ""
        tv_count_down.text = DateUtils.formatDuration(bean.left_seconds.toInt())
        // Widened by 12dp after layout, once the measured width is known.
        tv_count_down.post {
            val curWidth = tv_count_down.width
            if (curWidth > 0) {
                tv_count_down.width = curWidth + dpToPx(12)
            }
        }
        countDownTimer?.cancel()
        // Counts down in milliseconds with one-second ticks: left_seconds 90 gives 90000 ms.
        countDownTimer = object : CountDownTimer(bean.left_seconds * 1000L, 1000L) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors, so 89500 ms shows as 89 seconds.
                val leftSeconds = (millisUntilFinished / 1000).toInt()
                tv_count_down.text = DateUtils.formatDuration(leftSeconds)
            }

            override fun onFinish() {
                ll_tip.visibility = View.GONE
            }
        }
        countDownTimer?.start()
    }

    /**
     * Shows each channel's promotion title; a channel absent from the map leaves its label
     * untouched, and one with an empty title hides it.
     */
    private fun showChannelActives(data: DiamondGoodWrapper) {

        data.trade_channel_actives?.let {

            if (it.containsKey(wechatChannel)) {
                val channel = it[wechatChannel]
                if (!channel?.title.isNullOrEmpty()) {
                    wechat_actives_tv.text = channel?.title
                    wechat_actives_tv.visibility = View.VISIBLE
                } else {
                    wechat_actives_tv.visibility = View.GONE
                }
            }

            if (it.containsKey(alipayChannel)) {
                val channel = it[alipayChannel]
                if (!channel?.title.isNullOrEmpty()) {
                    ali_actives_tv.text = channel?.title
                    ali_actives_tv.visibility = View.VISIBLE
                } else {
                    ali_actives_tv.visibility = View.GONE
                }
            }
        }
    }


    /**
     * The request retries through RetryWhenFunction and is bound to this fragment through
     * LifecycleBinder; only success is handled here.
     */
    private fun loadGoods() {
        val queryParams = RequestParams.RequestParamsBuilder().build(context)
        LifecycleBinder.bindTo(this,
                ApiClient.getInstance().get<DiamondGoodWrapper>(ApiUrls.DIAMOND_GOODS, queryParams, TypedRequest<DiamondGoodWrapper>(DiamondGoodWrapper::class.java))
                        .retryWhen(RetryWhenFunction()),
                object : ResultCallback2<DiamondGoodWrapper>() {
                    override fun onSuccess(data: DiamondGoodWrapper?) {
                        super.onSuccess(data)
                        data?.run {
                            bindData(this)
                            showChannelActives(this)
                        }
                        // Hidden even when data is null.
                        load_view.hide()
                    }

                })
    }

    private class RetryWhenFunction : Function<Observable<Throwable>, ObservableSource<*>> {
        /**
         * Each error goes through RetryDelayFunction: its timer emission makes retryWhen
         * resubscribe, and its error ends the stream.
         */
        override fun apply(throwableFlowable: Observable<Throwable>): ObservableSource<*> = throwableFlowable.flatMap(RetryDelayFunction.INSTANCE)
    }

    private class RetryDelayFunction<T, R> : Function<Throwable, ObservableSource<*>> {

        companion object {
            /**
             * One shared instance serves every retry.
             */
            val INSTANCE: RetryDelayFunction<Any, Any> = RetryDelayFunction<Any, Any>()
        }

        // API errors are retried after two seconds; any other error ends the stream
        override fun apply(t: Throwable): ObservableSource<*> = if (t is ApiException) {
            // No attempt count is kept, so API errors keep retrying every two seconds.
            Observable.timer(2, TimeUnit.SECONDS)
        } else {
            Observable.error<Any>(t)
        }

    }

    /**
     * Carries the good and channel for logging and the fragment for storing orderId and showing
     * toasts.
     */
    private class OrderPayCallback internal constructor(private val good: DiamondGoodBean, private val fragment: RechargeFragment, private val payChannel: String) : ResultCallback2<OrderResult>() {

        override fun onSuccess(result: OrderResult?) {
            super.onSuccess(result)
            // orderId is stored before payment starts so that onActivityResult can log and check
            // it; a null result stores 0.
            fragment.setOrderId(result?.orderId ?: 0L);
            // Pingpp reports back to this fragment's onActivityResult with REQUEST_CODE_PAYMENT.
            Pingpp.createPayment(fragment, result?.charge)
        }

        override fun onError(e: ApiException?) {
            super.onError(e)
            RechargeLogger.logPayServerError(payChannel, good.id, e?.message ?: "")
            // Shows the server message when there is one, else a generic failure string.
            if (e != null && !TextUtils.isEmpty(e.message)) {
                fragment.showFragmentToastText(e.message!!)
            } else {
                fragment.showFragmentToastRes(R.string.operation_fail)
            }
        }
    }

    /**
     * Public so OrderPayCallback can set orderId from outside the fragment.
     */
    fun setOrderId(orderId: Long) {
        this.orderId = orderId
    }

    private fun createOrder(payChannel: String) {
        // Refuses while a successful payment is still being verified.
        if (paying) {
            ToastUtils.showToast(context, "校验订单中，请稍后")
            return
        }
        // Does nothing when no good is selected.
        selectedGood?.run {
            RechargeLogger.logPay(payChannel, this.id)
            val params = RequestParams.RequestParamsBuilder().build(context)
            // The request body asks for one unit of the selected good through the given channel.
            var paramsString = JsonBuilder.create()
                    .put("channel", payChannel)
                    .put("goods_id", id)
                    .put("goods_num", 1).getJson().toString()
            // The reply goes to OrderPayCallback, which starts the Pingpp payment.
            LifecycleBinder.bindTo(this@RechargeFragment,
                    ApiClient.getInstance().post<OrderResult>(ApiUrls.ORDER_CREATE, paramsString, params, TypedRequest<OrderResult>(OrderResult::class.java)),
                    OrderPayCallback(this, this@RechargeFragment, payChannel))
        }

    }
}
