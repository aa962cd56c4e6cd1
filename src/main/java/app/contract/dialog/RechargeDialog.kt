/*
 * Shows a bottom-sheet dialog where the user picks a diamond package and a payment channel, then
 * pays for it through Pingpp. On view creation, initViews wires up the channel rows, the goods
 * grid and the recharge button, and loadGoods fetches the package list and the balance. Tapping
 * recharge posts an order; OrderCallback stores the returned orderId and starts the Pingpp
 * payment, whose outcome comes back through onActivityResult. A successful payment sets paying and
 * asks OrderChecker to verify the order, and onStateChanged receives the verdict, clears paying
 * and orderId, and dismisses the dialog on success. The dialog registers with OrderChecker in
 * initViews and unregisters in onDismiss.
 */
package app.contract.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import app.lifecycle.bind.LifecycleBinder
import app.util.JsonBuilder
import app.dialog.BaseDialogFragment
import app.http.client.ApiClient
import app.http.client.TypedRequest
import app.core.common.net.callback.ResultCallback2
import app.net.ApiException
import app.core.common.span.ClickSpan
import app.core.common.span.SpanBuilder
import app.stats.EventSender
import app.stats.EventTracker
import app.toast.ToastUtils
import app.account.AccountManager
import app.core.feature.api.ApiUrls
import app.request.RequestParams
import app.room.data.GiftList
import app.room.data.RoomGiftRecord
import app.order.GoodsSelectListener
import app.order.OrderChecker
import app.order.PayLogUtil
import app.order.ToggleListener
import app.route.RouteNavigator
import app.recharge.log.RechargeLogger
import app.chat.helper.InitInfoManager
import app.chat.helper.dpToPx
import app.chat.helper.showFragmentToastRes
import app.chat.helper.showFragmentToastText
import cn.seltarel.im.lantaren.model.impl.UMCustom
import cn.seltarel.venus.MainApplication
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.DiamondGoodBean
import cn.seltarel.venus.bean.DiamondGoodWrapper
import cn.seltarel.venus.bean.GoodBean
import cn.seltarel.venus.bean.OrderResult
import cn.seltarel.venus.my.recharge.RechargeFragment
import cn.seltarel.venus.vip.PayActivityResultException
import cn.seltarel.venus.vip.PayCancelException
import cn.seltarel.venus.vip.PayException
import com.pingplusplus.android.Pingpp
import com.fondesa.recyclerviewdivider.dividerBuilder
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

class RechargeDialog : BaseDialogFragment(), GoodsSelectListener, ToggleListener {
    // views of the layout, looked up by id
    private val ali_actives_tv: android.widget.TextView get() = requireView().findViewById(R.id.ali_actives_tv)
    /**
     * Each getter calls requireView().findViewById on every access, so these views can only be
     * read while the fragment's view exists; touching one before onViewCreated or after
     * onDestroyView throws IllegalStateException.
     */
    private val cbAlipay: android.widget.CheckBox get() = requireView().findViewById(R.id.cbAlipay)
    private val cbWechat: android.widget.CheckBox get() = requireView().findViewById(R.id.cbWechat)
    private val llAlipay: android.view.View get() = requireView().findViewById(R.id.llAlipay)
    private val llWechat: android.view.View get() = requireView().findViewById(R.id.llWechat)
    private val loadingView: cn.seltarel.common.view.LoadingView get() = requireView().findViewById(R.id.loadingView)
    private val root_view: android.view.View get() = requireView().findViewById(R.id.root_view)
    private val rvShopList: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.rvShopList)
    private val tvDiamondCount: android.widget.TextView get() = requireView().findViewById(R.id.tvDiamondCount)
    private val tvRecharge: android.view.View get() = requireView().findViewById(R.id.tvRecharge)
    private val tvRechargePrivacy: android.widget.TextView get() = requireView().findViewById(R.id.tvRechargePrivacy)
    private val wechat_actives_tv: android.widget.TextView get() = requireView().findViewById(R.id.wechat_actives_tv)

    /**
     * The package the recharge button orders. It is null until showBalanceAndGoods picks a
     * default, and grid taps replace it; while it is null the button only shows a toast asking to
     * choose goods.
     */
    private var selectedGood: DiamondGoodBean? = null
    /**
     * Host activity captured in initViews; it is the context for toasts, tracking, order request
     * params and Pingpp.createPayment.
     */
    private var dialogActivity: Activity? = null
    private var paying = false
    /**
     * Tracking payload rebuilt on each recharge tap, holding the host activity's simple class
     * name; the pay_suc event reuses it.
     */
    private var orderJson = ""
    /**
     * Server id of the current order. OrderCallback sets it (0 when the result is null), logging
     * and OrderChecker read it, and it is reset to 0 once a payment outcome has been handled.
     */
    private var orderId = -1L
    /**
     * Starts with an empty list; items arrive through setNewData in showBalanceAndGoods.
     */
    private val goodAdapter =
        RechargeFragment.DiamondGoodAdapter(ArrayList(), R.layout.item_gift_select)
    /**
     * Channel codes sent as "channel" in the order body and used as keys into
     * trade_channel_actives.
     */
    private val wechatChannel = "wx"
    private val alipayChannel = "alipay"
    /**
     * Stays empty when neither channel is enabled, and a blank value makes the recharge button
     * refuse to create an order.
     */
    private var selectedChannel = ""

    /**
     * The loading view is shown before the activity check, so with no host activity nothing else
     * is wired and loadGoods never runs.
     */
    private fun initViews() {
        loadingView.show()
        activity?.let {
            // 初始化时只有微信或支付宝支付时隐藏
            if (InitInfoManager.isAlipayEnabled() && InitInfoManager.isWechatPayEnabled()) {
                // With both channels enabled, Alipay is the preselected default and both rows are
                // shown.
                cbWechat.isChecked = false
                cbAlipay.isChecked = true
                selectedChannel = alipayChannel
                llAlipay.visibility = View.VISIBLE
                llWechat.visibility = View.VISIBLE
            } else if (InitInfoManager.isAlipayEnabled() && !InitInfoManager.isWechatPayEnabled()) {
                llAlipay.visibility = View.VISIBLE
                cbAlipay.isChecked = true
                cbWechat.isChecked = false
                selectedChannel = alipayChannel
                llWechat.visibility = View.GONE
            } else if (!InitInfoManager.isAlipayEnabled() && InitInfoManager.isWechatPayEnabled()) {
                llAlipay.visibility = View.GONE
                llWechat.visibility = View.VISIBLE
                cbWechat.isChecked = true
                cbAlipay.isChecked = false
                selectedChannel = wechatChannel
            } else {
                // 页面无可用支付方式
                llAlipay.visibility = View.GONE
                llWechat.visibility = View.GONE
            }
            // Row clicks keep the two checkboxes mutually exclusive and update selectedChannel;
            // the checkboxes themselves have no listener, so selectedChannel follows the rows.
            llAlipay.setOnClickListener {
                cbAlipay.isChecked = true
                cbWechat.isChecked = false
                selectedChannel = alipayChannel
            }
            llWechat.setOnClickListener {
                cbAlipay.isChecked = false
                cbWechat.isChecked = true
                selectedChannel = wechatChannel
            }
            dialogActivity = it
            EventTracker.trackViewDefault(it, -170, 10)
            // An order needs both a selected good and a non-blank channel. For example, with no
            // channel enabled, selectedChannel stays "" and a tap only shows a toast.
            tvRecharge.setOnClickListener {
                selectedGood?.let {
                    if (selectedChannel.isNullOrBlank()) {
                        showFragmentToastText("请先选择支付方式")
                        return@setOnClickListener
                    }
                    orderJson = JsonBuilder.create().apply {
                        put("from_activity", activity!!.javaClass.simpleName)
                    }.json.toString()
                    EventTracker.trackClick(dialogActivity, -171, 10, "", orderJson, "")
                    createOrder()
                } ?: showFragmentToastText("选择商品")
            }
            // Adds 10dp of empty space between cells of the three-column grid.
            it.dividerBuilder().let {
                it.asSpace()
                it.size(10.dpToPx())
                it.build()
            }.addTo(rvShopList)
            val layoutManager = GridLayoutManager(it, 3)
            rvShopList.layoutManager = layoutManager
            rvShopList.adapter = goodAdapter
            // Taps are ignored while paying. The loop clears every item's selected flag except the
            // tapped one and remembers the previous index, so refreshSelection redraws only the
            // two changed positions. Moving from index 2 to 4 gives refreshSelection(2, 4); with
            // no previous selection, lastSelect stays -1.
            goodAdapter.setOnItemClickListener { _, _, position ->
                if (!paying) {
                    val data = goodAdapter.data
                    if (!data.isNullOrEmpty()) {
                        var lastSelect = -1
                        var selected = -1
                        data.forEachIndexed { index, goodBean ->
                            if (goodBean.selected) {
                                lastSelect = index
                            }
                            goodBean.selected = position == index
                            if (position == index) {
                                selectedGood = goodBean
                                selected = index
                            }
                        }
                        goodAdapter.refreshSelection(lastSelect, selected)
                    }
                }
            }
            // PrivacyLinkSpan makes the agreement title tappable, and LinkMovementMethod is what
            // lets the TextView route taps to the span.
            val privacyText = SpanBuilder()
            privacyText.append("充值即默认同意")
            privacyText.append("《用户充值协议》")
            privacyText.setSpan(PrivacyLinkSpan(it, ContextCompat.getColor(it, 2131099892)))
            tvRechargePrivacy.text = privacyText.build()
            tvRechargePrivacy.movementMethod = LinkMovementMethod.getInstance()
            // Shows the cached wallet balance, or blank, until loadGoods returns the server value.
            tvDiamondCount.text = AccountManager.getUserInfo()?.wallet?.diamond?.toString() ?: ""
            // This pairs with removeListener in onDismiss; registration is what makes
            // onStateChanged receive OrderChecker's verification result.
            OrderChecker.getInstance().addListener(this)

            val pl = root_view.layoutParams as ViewGroup.MarginLayoutParams

            loadGoods()
        }
    }

    /**
     * LifecycleBinder ties the request to this fragment, and retryWhen(RetryHandler) resubscribes
     * after each ApiException. The loading view is hidden only in onSuccess, even when the result
     * is null.
     */
    private fun loadGoods() {
        val params = RequestParams.RequestParamsBuilder().build(MainApplication.getAppContext())
        LifecycleBinder.bindTo(this, ApiClient.getInstance().get(ApiUrls.DIAMOND_GOODS, params, TypedRequest(DiamondGoodWrapper::class.java))
            .retryWhen(RetryHandler()),
            object : ResultCallback2<DiamondGoodWrapper>() {
                override fun onSuccess(result: DiamondGoodWrapper?) {
                    super.onSuccess(result)
                    result?.let {
                        showBalanceAndGoods(it)
                        showChannelActives(it)
                    }
                    loadingView.hide()
                }
            })
    }

    // 创建订单
    private fun createOrder() {
        // A second tap while an order is being verified is refused with a toast.
        if (paying) {
            ToastUtils.showToast(dialogActivity, "校验订单中，请稍后")
            return
        }
        // The order body carries the channel, the goods id and a quantity fixed at 1;
        // OrderCallback handles the response and starts the payment.
        selectedGood?.let {
            RechargeLogger.logPay(selectedChannel, it.id)
            val requestParams = RequestParams.RequestParamsBuilder().build(dialogActivity)
            val json = JsonBuilder.create().apply {
                put("channel", selectedChannel)
                put("goods_id", it.id)
                put("goods_num", 1)
            }.json
            LifecycleBinder.bindTo(this, ApiClient.getInstance().post(ApiUrls.ORDER_CREATE, json.toString(),
                requestParams, TypedRequest(OrderResult::class.java)),
                OrderCallback(it, this))
        }
    }

    /**
     * initViews must run here, after the view exists, because every view getter uses requireView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        val from = activity?.javaClass?.simpleName ?: ""
        RechargeLogger.logOpen(from)
    }

    /**
     * Pingpp returns the payment outcome as an activity result whose extras hold pay_result,
     * error_msg and extra_msg; other request codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        /**
         * 处理支付结果
         */
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val extra = data.extras
                if (extra != null) {
                    val result = extra.getString("pay_result")
                    val errorMsg = extra.getString("error_msg")
                    val extraMsg = extra.getString("extra_msg")

                    // Only "success" starts order verification. If RESULT_OK arrives with null
                    // extras, nothing happens and orderId is kept.
                    if (TextUtils.equals("success", result)) {
                        RechargeLogger.logPaySuccess(orderId)
                        EventSender.trackEventWithModel(
                            dialogActivity, "pay_suc", -5, 30, 1, "", orderJson, "")
                        // Stays true while OrderChecker verifies the order. During that time item
                        // taps are ignored and createOrder refuses a new order. It is cleared in
                        // onStateChanged, and in the non-OK branch below.
                        paying = true
                        OrderChecker.getInstance().checkOrder(dialogActivity, orderId)
                    } else {
                        ToastUtils.showToast(
                            dialogActivity,
                            "支付" + if (TextUtils.equals(result, "cancel")) "取消" else "失败"
                        )
                        // "cancel" is logged as a cancellation; any other result is logged as a
                        // payment error built from the channel, order id and messages.
                        if (TextUtils.equals(result, "cancel")) {
                            UMCustom.generateCustomLog(PayCancelException(), "PayCancelException")
                            RechargeLogger.logPayCancel(orderId)
                        } else {
                            UMCustom.generateCustomLog(
                                PayException(
                                    PayLogUtil.buildPayLog(
                                        selectedChannel,
                                        orderId,
                                        result,
                                        errorMsg,
                                        extraMsg
                                    )
                                ),
                                "PayException"
                            )
                            RechargeLogger.logPayError(orderId, errorMsg, extraMsg)
                        }
                        orderId = 0L
                    }
                }
            } else {
                // A non-OK result code or a missing Intent counts as failure; paying is cleared,
                // and the result code and Intent go to the logs.
                paying = false
                ToastUtils.showToast(dialogActivity, "支付失败")
                UMCustom.generateCustomLog(
                    PayActivityResultException(
                        PayLogUtil.buildResultLog(
                            resultCode, data
                        )
                    ), "PayActivityResultException"
                )
                RechargeLogger.logPayErrorCode(orderId, resultCode)
                orderId = 0L
            }
        }
    }

    /**
     * 订单校验结果
     */
    override fun onStateChanged(paySuccess: Boolean) {
        // Logs with orderId before it is reset. Both verdicts clear paying so a new order can be
        // made; success also posts RoomGiftRecord on EventBus and closes the dialog.
        RechargeLogger.logPayCheck(orderId, paySuccess)
        if (paySuccess) {
            paying = false
            ToastUtils.showToast(dialogActivity, "充值成功")
            EventBus.getDefault().post(RoomGiftRecord())
            dismiss()
        } else {
            paying = false
            ToastUtils.showToast(dialogActivity, "充值失败")
        }
        orderId = 0L
    }

    /**
     * These two listener callbacks have empty bodies; selection here goes through the grid click
     * listener and the channel rows instead.
     */
    override fun onGoodSelected(good: GoodBean?) {
    }

    override fun onPayTypeSelected(way: String?) {
    }

    @SuppressLint("SetTextI18n")
    private fun showBalanceAndGoods(wrapper: DiamondGoodWrapper) {
        // A positive balance is shown and saved to AccountManager; zero or negative shows 0 and is
        // not saved.
        if (wrapper.diamond > 0) {
            tvDiamondCount.text = "余额：${wrapper.diamond}钻石"
            AccountManager.setDiamond(wrapper.diamond)
        } else {
            tvDiamondCount.text = "余额：0钻石"
        }
        val goods = wrapper.goods
        if (goods?.isNotEmpty() == true) {
            // The default package comes from the "id" argument if it is above 0, otherwise from
            // default_goods_id, otherwise from the first item. A missing key makes getLong return
            // 0, and null arguments give -1, so both fall through to default_goods_id; if no item
            // has that id, goods[0] is used.
            var id = arguments?.getLong("id") ?: -1L
            if (id <= 0) {
                id = wrapper.default_goods_id
            }
            var defaultGood = wrapper.goods.find { it.id == id }
            if (defaultGood == null) {
                defaultGood = wrapper.goods[0]
            }
            // The flag is set before setNewData, so the grid draws the default as selected from
            // the start. A null or empty list leaves the adapter and selectedGood untouched.
            defaultGood.selected = true
            selectedGood = defaultGood
            goodAdapter.setNewData(wrapper.goods)
        }
    }

    /**
     * Shows a promotional caption per channel. A channel absent from the map leaves its label
     * unchanged, and a present channel with an empty title hides the label.
     */
    private fun showChannelActives(wrapper: DiamondGoodWrapper) {
        wrapper.trade_channel_actives?.let {
            if (it.containsKey(wechatChannel)) {
                val channelActives = it[wechatChannel]
                val title = channelActives?.title
                if (title.isNullOrEmpty()) {
                    wechat_actives_tv.visibility = View.GONE
                } else {
                    wechat_actives_tv.text = title
                    wechat_actives_tv.visibility = View.VISIBLE
                }
            }
            if (it.containsKey(alipayChannel)) {
                val channelActives = it[alipayChannel]
                val title = channelActives?.title
                if (title.isNullOrEmpty()) {
                    ali_actives_tv.visibility = View.GONE
                } else {
                    ali_actives_tv.text = title
                    ali_actives_tv.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun adjustLayoutParams(attributes: WindowManager.LayoutParams) {
        super.adjustLayoutParams(attributes)
        attributes.let {
            // Anchors the window to the bottom at five sixths of the screen height; the multiply
            // comes before the integer divide, so 2400 px gives 2000 px.
            it.gravity = Gravity.BOTTOM
            it.height = resources.displayMetrics.heightPixels * 5 / 6
            it.windowAnimations = R.style.ShopDialogAnimation
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_recharge_pop
    }

    override fun getDialogTheme(): Int {
        return R.style.Theme_padding
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Unregistering stops a verification that finishes later from reaching this dialog.
        // GiftList is posted on every dismiss, whether or not a payment happened.
        OrderChecker.getInstance().removeListener(this)
        EventBus.getDefault().post(GiftList())
    }

    /**
     * The colour goes to ClickSpan, and a tap opens the recharge agreement URL through the
     * "/web/activity" route.
     */
    class PrivacyLinkSpan(private val activity: FragmentActivity, color: Int) :
        ClickSpan(color) {
        override fun onClick(widget: View) {
            super.onClick(widget)
            activity.let {
                RouteNavigator.navigate(
                    "/web/activity",
                    app.svga.dialog.args.ArgsBundles.createWebUrlArgs(ApiUrls.UrlConstants.RECHARGE_AGREEMENT)
                )
            }
        }
    }

    companion object {
        /**
         * Adds the dialog in a transaction tagged with the class name; the bundle may carry an
         * "id" that preselects a package.
         */
        fun show(manager: FragmentManager, bundle: Bundle?) {
            val dialog = RechargeDialog()
            dialog.arguments = bundle
            manager.beginTransaction().let {
                it.add(dialog, RechargeDialog::class.java.name)
                it.commit()
            }
        }
    }

    /**
     * Keeps a reference to the dialog so it can store orderId and launch Pingpp with the returned
     * charge; the payment result then arrives in the dialog's onActivityResult.
     */
    class OrderCallback(private val good: DiamondGoodBean, private val dialog: RechargeDialog) :
        ResultCallback2<OrderResult>() {

        override fun onSuccess(result: OrderResult?) {
            super.onSuccess(result)
            dialog.orderId = result?.orderId ?: 0L
            Pingpp.createPayment(dialog.dialogActivity, result?.charge)
        }

        /**
         * Logs the channel, goods id and message, then shows the server's message, falling back to
         * the network-not-working string when the message is null or empty.
         */
        override fun onError(e: ApiException?) {
            super.onError(e)
            RechargeLogger.logPayServerError(
                dialog.selectedChannel, good.id, e?.message ?: "")
            val message = e?.message
            if (!message.isNullOrEmpty() && !TextUtils.isEmpty(message)) {
                dialog.showFragmentToastText(
                    message
                )
            } else {
                dialog.showFragmentToastRes(R.string.network_not_work)
            }
        }
    }

    /**
     * Used with retryWhen. Each upstream error becomes a 2-second timer for an ApiException, whose
     * emission triggers a resubscription; any other throwable is re-emitted as an error and ends
     * the stream. This code sets no cap on the number of retries.
     */
    class RetryHandler : Function<Observable<Throwable>, ObservableSource<*>> {
        override fun apply(observable: Observable<Throwable>): ObservableSource<*> {
            return observable.flatMap(RetryDelay)
        }

        object RetryDelay : Function<Throwable, ObservableSource<*>> {
            override fun apply(throwable: Throwable): ObservableSource<*> {
                if (throwable is ApiException) {
                    return Observable.timer(2, TimeUnit.SECONDS)
                }
                return Observable.error<Any>(throwable)
            }
        }
    }
}
