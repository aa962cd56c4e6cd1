/*
 * The account cancellation screen at "/setting/cancel_account". onCreate wires the back button and
 * agreement checkbox, requests the account status, and builds the agreement text, whose link opens
 * landingLink in the web route. loadAccountStatus switches the layout between two states. If a
 * cancellation is pending, a withdraw button calls cancelAccount(0). Otherwise, the confirm button
 * opens a dialog whose confirm calls cancelAccount(1). updateConfirmButton keeps the confirm
 * button enabled only while the checkbox is checked, and a successful cancelAccount request closes
 * the activity.
 */
package cn.seltarel.venus.my

import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.core.common.net.callback.ResultCallback2
import app.net.ApiException
import app.core.common.span.ClickSpan
import app.core.common.span.SpanBuilder
import app.core.feature.api.ApiUrls
import app.contract.dialog.DialogCallback
import app.contract.dialog.DialogResult
import app.contract.dialog.SimpleDialog
import app.mine.provider.UserInfoApi
import app.route.RouteNavigator
import app.chat.helper.showToast
import cn.seltarel.base.activity.BaseActivity
import cn.seltarel.base.view.IconButtonTextView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.AccountStatusBean
import cn.seltarel.venus.dialog.BaseDialog
import com.alibaba.android.arouter.facade.annotation.Route
import app.svga.dialog.args.ArgsBundles

/**
 * 场景描述：注销账号
 */
@Route(path = "/setting/cancel_account")
class CancelAccountActivity : BaseActivity() {
    /**
     * A color resource id, not a resolved color. It is resolved with ContextCompat when the link
     * span is built.
     */
    private val linkColor = R.color.color_31c683
    /**
     * Starts as the default link. It is replaced only when the status response carries a non-empty
     * landing_link.
     */
    private var landingLink: String = ApiUrls.UrlConstants.DEFAULT_LINK

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mine_activity_cancel_account)
        findViewById<IconButtonTextView>(R.id.btn_back).apply {
            setButtonType(3)
            setOnClickListener { finish() }
        }
        // Registered before the checkbox is reset to unchecked, so any state change from that
        // reset also goes through updateConfirmButton.
        findViewById<CheckBox>(R.id.cb_choose).setOnCheckedChangeListener { buttonView, isChecked ->
            updateConfirmButton()
        }
        findViewById<CheckBox>(R.id.cb_choose).isChecked = false
        // This button only closes the screen; it sends no request.
        findViewById<TextView>(R.id.tvCancelAccount).setOnClickListener { finish() }

        // The status arrives asynchronously, so landingLink may change after the span below is
        // built. The span reads it at click time, so a later update still applies.
        loadAccountStatus()

        var spanBuilder = SpanBuilder()
        spanBuilder.append("我已阅读并同意")
        spanBuilder.append("")
        // The clickable segment navigates to "/web/activity" with the landingLink value current at
        // the moment of the tap.
        spanBuilder.append(object : ClickSpan(
            ContextCompat.getColor(mActivity, linkColor), false
        ) {
            override fun onClick(widget: View) {
                super.onClick(widget)
                RouteNavigator.navigate(
                    "/web/activity",
                    ArgsBundles.createWebUrlArgs(landingLink)
                )
            }
        })
        findViewById<TextView>(R.id.tv_protocol).text = spanBuilder.build()
        // LinkMovementMethod is what lets the ClickSpan inside the text receive taps.
        findViewById<TextView>(R.id.tv_protocol).movementMethod =
            LinkMovementMethod.getInstance()
    }


    private fun loadAccountStatus() {
        UserInfoApi(mActivity, this@CancelAccountActivity).requestAccountStatus(object :
            ResultCallback2<AccountStatusBean>() {
            override fun onSuccess(result: AccountStatusBean?) {
                // A null result returns early, leaving the status hint hidden and every button in
                // its layout default.
                var bean: AccountStatusBean = result ?: return
                findViewById<TextView>(R.id.tv_status_hint).text = bean.content
                findViewById<TextView>(R.id.tv_status_hint).visibility = View.VISIBLE
                if (!TextUtils.isEmpty(bean.landing_link)) {
                    landingLink = bean.landing_link
                }
                // Each branch shows one button group and hides the other. The withdraw button
                // sends type 0.
                if (bean.cancel) {
                    //注销账号处理中
                    findViewById<TextView>(R.id.tvCancelAccount).visibility = View.GONE
                    findViewById<TextView>(R.id.tvConfirmCancelAccount).visibility = View.GONE
                    findViewById<CheckBox>(R.id.cb_choose).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_protocol).visibility = View.GONE
                    findViewById<TextView>(R.id.tvWithdrawAccount).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.cancel_account_time).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.cancel_action_tv)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            R.drawable.account_cancel_warn_icon,
                            0,
                            0
                        )
                    findViewById<TextView>(R.id.cancel_action_tv).text = "账号注销处理中"
                    findViewById<TextView>(R.id.tvWithdrawAccount).setOnClickListener {
                        cancelAccount(0)
                    }
                } else {
                    //未申请注销，可发起注销
                    findViewById<TextView>(R.id.tvCancelAccount).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvConfirmCancelAccount).visibility = View.VISIBLE
                    findViewById<CheckBox>(R.id.cb_choose).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_protocol).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvWithdrawAccount).visibility = View.GONE
                    findViewById<TextView>(R.id.cancel_account_time).visibility = View.GONE
                    // The dialog's onCheck sends type 1 and returns true. onResult and onClose do
                    // nothing.
                    findViewById<TextView>(R.id.tvConfirmCancelAccount).setOnClickListener {
                        val simpleDialog: BaseDialog = SimpleDialog(mActivity).apply {
                            setTitleText("")
                            setTitleSize(16)
                            setMessageCentered(true)
                            setMessageText("")
                            setTitleBold(true)
                            setTitleCentered(true)
                            cancelText = getString(R.string.mine_cancel)
                            confirmText = getString(R.string.mine_confirm)
                            setCallback(object : DialogCallback {
                                override fun onCheck(`object`: Any?): Boolean {
                                    cancelAccount(1)
                                    return true
                                }

                                override fun onResult(result: DialogResult?) {}
                                override fun onClose() {}
                            })
                        }
                        simpleDialog.self()
                    }
                    findViewById<TextView>(R.id.tvCancelAccount).setTextColor(
                        mActivity.resources.getColor(
                            R.color.color_white
                        )
                    )
                }
            }

            // Errors are ignored. The screen keeps its initial layout, and no retry is made.
            override fun onError(exception: ApiException?) {
            }

        })
    }

    /**
     * 注销账号
     **/
    private fun cancelAccount(type: Int) {
        // type is passed to requestTypedConfig unchanged: 1 comes from the confirm dialog and 0
        // from the withdraw button.
        UserInfoApi(mActivity, this@CancelAccountActivity).requestTypedConfig(
            type,
            object : ResultCallback2<String>() {
                override fun onSuccess(result: String?) {
                    showToast(
                        if (type == 1) {
                            ""
                        } else {
                            ""
                        }
                    )
                    // Only success closes the screen. On error, a toast is shown and the user
                    // stays here.
                    finish()
                }

                override fun onError(exception: ApiException?) {
                    showToast(
                        if (type == 1) {
                            ""
                        } else {
                            ""
                        }
                    )
                }
            }
        )
    }

    /**
     * Checked means selected, enabled and white text. Unchecked means unselected, disabled and
     * color_26ffffff text. For example, unchecking after checking disables the confirm button
     * again.
     */
    private fun updateConfirmButton() {
        if (findViewById<CheckBox>(R.id.cb_choose).isChecked) {
            findViewById<TextView>(R.id.tvConfirmCancelAccount).isSelected = true
            findViewById<TextView>(R.id.tvConfirmCancelAccount).isEnabled = true
            findViewById<TextView>(R.id.tvConfirmCancelAccount).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_white
                )
            )
        } else {
            findViewById<TextView>(R.id.tvConfirmCancelAccount).isSelected = false
            findViewById<TextView>(R.id.tvConfirmCancelAccount).isEnabled = false
            findViewById<TextView>(R.id.tvConfirmCancelAccount).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_26ffffff
                )
            )
        }
    }
}
