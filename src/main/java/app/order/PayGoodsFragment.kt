/*
 * Payment screen: it loads the goods list, lets the user pick a good and a pay channel, creates an
 * order on the server and hands the returned charge to the Ping++ SDK. onViewCreated wires the
 * close and buy buttons, registers with the shared OrderChecker and starts the load. bindGoodsList
 * then builds the helpers that drive the pager, the goods list and the pay-way group. The payment
 * outcome comes back through onActivityResult, which on success asks OrderChecker to verify the
 * stored orderId. When OrderChecker reports true through onStateChanged, the host is told to
 * dismiss.
 */
package app.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import cn.seltarel.common.view.LoadingView
import cn.seltarel.im.lantaren.model.impl.UMCustom
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.GoodBean
import cn.seltarel.venus.bean.GoodListBean
import cn.seltarel.venus.bean.OrderResult
import cn.seltarel.venus.vip.PayActivityResultException
import cn.seltarel.venus.vip.PayCancelException
import cn.seltarel.venus.vip.PayException
import app.fragment.BaseFragment
import app.core.common.net.callback.ResultCallback2
import app.http.client.ApiClient
import app.http.client.TypedRequest
import app.net.ApiException
import app.lifecycle.bind.LifecycleBinder
import app.core.feature.api.ApiUrls
import app.request.RequestParams
import app.stats.EventTracker
import app.toast.ToastUtils
import app.util.JsonBuilder
import com.pingplusplus.android.Pingpp
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import net.lucode.hackware.magicindicator.MagicIndicator
import java.util.concurrent.TimeUnit

class PayGoodsFragment : BaseFragment(), GoodsSelectListener, ToggleListener {
    /**
     * Set by the host dialog; while it is null, close taps and a true state change do nothing.
     */
    private var dismissListener: DismissListener? = null
    private var tabController: BannerCarousel? = null
    private var payWayView: PayTypeSelector? = null
    private var goodsAdapter: GoodsSelector? = null
    /**
     * Id of the last created order, 0 until one succeeds; used for the order check and the failure
     * log after payment returns.
     */
    private var orderId: Long = 0
    private var cachedViews: HashMap<Int, View?>? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_pay_goods
    }

    override fun onDestroyView() {
        super.onDestroyView()
        tabController?.stop()
        // Pairs with addListener in onViewCreated, so onStateChanged stops once the view is gone.
        OrderChecker.getInstance().removeListener(this)
        clearCachedViews()
    }

    /**
     * Returns silently unless a good and a non-empty channel are selected, which is the same test
     * isPayEnabled uses for the buy button. Posts one unit of the good as JSON and starts payment
     * from the server's charge.
     */
    private fun createOrder() {
        val selectedGood: GoodBean? = goodsAdapter?.selectedGood
        if (selectedGood == null) return
        val channel = payWayView?.selectedType
        if (TextUtils.isEmpty(channel)) return
        val params = RequestParams.RequestParamsBuilder().build(mContext)
        val jsonBuilder = JsonBuilder.create()
        jsonBuilder.put("channel", channel)
        jsonBuilder.put("goods_id", goodsAdapter?.selectedGood?.id)
        jsonBuilder.put("goods_num", 1)
        val json = jsonBuilder.json
        LifecycleBinder.bindTo(this, ApiClient.getInstance().post(ApiUrls.ORDER_CREATE, json.toString(), params,
            TypedRequest<OrderResult>(OrderResult::class.java)), object: ResultCallback2<OrderResult>(){
            override fun onSuccess(result: OrderResult?) {
                super.onSuccess(result)
                // Stored before payment starts because the result arrives later in
                // onActivityResult; a null result leaves 0.
                orderId = result?.orderId ?: 0L
                Pingpp.createPayment(this@PayGoodsFragment, result?.charge)
            }
        })
    }

    private fun isPayEnabled(): Boolean {
        return goodsAdapter?.selectedGood != null && !TextUtils.isEmpty(payWayView?.selectedType)
    }

    fun getDismissListener(): DismissListener? {
        return dismissListener
    }

    fun loadGoodsList() {
        val params = RequestParams.RequestParamsBuilder().build(mContext)
        // RetryOnError keeps retrying on ApiException; the loading view is hidden only after a
        // successful bind.
        LifecycleBinder.bindTo(this, ApiClient.getInstance().get(
            ApiUrls.GOODS_LIST, params, TypedRequest(
                GoodListBean::class.java)).retryWhen(RetryOnError()), object: ResultCallback2<GoodListBean>() {
            override fun onSuccess(result: GoodListBean?) {
                super.onSuccess(result)
                bindGoodsList(result)
                (findCachedViewById(R.id.load_view) as LoadingView).hide()
            }
        })
    }

    fun bindGoodsList(goods: GoodListBean?) {
        // Tag from PayDialogFragment.show; a missing tag is passed on as an empty string.
        val position = getArguments()?.getString("position")
        tabController =
            BannerCarousel(mContext, findCachedViewById(R.id.view_pager) as ViewPager?,
                findCachedViewById(R.id.indicator) as MagicIndicator, goods?.items, position ?: "")
        goodsAdapter =
            GoodsSelector(
                findCachedViewById(R.id.goods_parent) as LinearLayout,
                goods?.goods,
                this
            )
        // The buy button starts enabled only if the new helpers already report a selection that
        // passes isPayEnabled.
        payWayView =
            PayTypeSelector(findCachedViewById(R.id.rg_pay_way) as RadioGroup?, this)
        (findCachedViewById(R.id.tv_buy_button) as TextView).setEnabled(isPayEnabled())
    }

    /**
     * Each selection change rechecks the buy button, keeping it in step with the guard in
     * createOrder.
     */
    override fun onPayTypeSelected(way: String?) {
        (findCachedViewById(R.id.tv_buy_button) as TextView).setEnabled(isPayEnabled())
    }

    fun setDismissListener(dismissListener: DismissListener?) {
        this.dismissListener = dismissListener
    }

    fun setOrderId(orderId: Long) {
        this.orderId = orderId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (findCachedViewById(R.id.iv_close) as ImageView).setOnClickListener(View.OnClickListener {
            getDismissListener()?.onDismiss()
            EventTracker.trackClickDefault(
                mContext,
                -162,
                9
            )
        })
        (findCachedViewById(R.id.tv_buy_button) as TextView).setOnClickListener(View.OnClickListener {
            createOrder()
            EventTracker.trackClickDefault(
                mContext,
                -161,
                9
            )
        })
        (findCachedViewById(R.id.load_view) as LoadingView).show()
        // Registered before loading so that a state change is received while the screen is open;
        // removed in onDestroyView.
        OrderChecker.getInstance().addListener(this)
        loadGoodsList()
        EventTracker.trackViewDefault(
            mContext,
            -16,
            9
        )
    }

    override fun onGoodSelected(good: GoodBean?) {
        (findCachedViewById(R.id.tv_buy_button) as TextView).setEnabled(isPayEnabled())
    }

    /**
     * Only Ping++'s request code is handled. With RESULT_OK and extras, pay_result decides the
     * outcome: success starts an order check for orderId, cancel logs a PayCancelException, and
     * any other value logs a PayException with the channel, the order id and both messages.
     * RESULT_OK without extras does nothing; any other result code or a null intent logs the raw
     * result code and intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 接收支付结果
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val extras = data.extras
                if (extras != null) {
                    val result = extras.getString("pay_result")
                    /* 错误信息 */
                    val errorMsg = extras.getString("error_msg")
                    val extraMsg = extras.getString("extra_msg")
                    if (TextUtils.equals("success", result)) {
                        OrderChecker.getInstance().checkOrder(mContext, orderId)
                    } else {
                        ToastUtils.showToast(
                            mContext,
                            "${if (TextUtils.equals(result, "cancel")) "" else ""}"
                        )
                        if (TextUtils.equals(result, "cancel")) {
                            UMCustom.generateCustomLog(PayCancelException(), "PayCancelException")
                        } else {
                            val msg = PayLogUtil.buildPayLog(payWayView?.selectedType ?: "", orderId, result, errorMsg, extraMsg)
                            UMCustom.generateCustomLog(PayException(msg), "PayException")
                        }
                    }
                }
            } else {
                ToastUtils.showToast(mContext, "")
                var msg = PayLogUtil.buildResultLog(resultCode, data)
                UMCustom.generateCustomLog(PayActivityResultException(msg), "PayActivityResultException")
            }
        }
    }

    /**
     * True from OrderChecker closes the host dialog; false is ignored.
     */
    override fun onStateChanged(newState: Boolean) {
        if (newState) {
            dismissListener?.onDismiss()
        }
    }

    // Looks views up in the fragment's view and caches them by id until the view is destroyed
    fun findCachedViewById(id: Int): View? {
        if (cachedViews == null) {
            cachedViews = HashMap()
        }
        var cached = cachedViews?.get(id)
        // A null lookup is stored but still counts as a miss, so it is searched again; with no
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
     * retryWhen feeds each error into this stream. When the mapped source emits, the request is
     * resubscribed; when it errors, the request ends with that error.
     */
    class RetryOnError : Function<Observable<Throwable>, ObservableSource<*>> {
        override fun apply(observable: Observable<Throwable>): ObservableSource<*> {
            return observable.flatMap<Any?>(RetryAfterDelay)
        }

        internal object RetryAfterDelay : Function<Throwable, ObservableSource<*>> {
            override fun apply(throwable: Throwable): ObservableSource<*> {
                // An ApiException waits 2 seconds and retries, with no limit on attempts; any
                // other error ends the request.
                return if (throwable is ApiException) {
                    Observable.timer(2, TimeUnit.SECONDS)
                } else Observable.error<Any>(throwable)
            }
        }
    }
}
