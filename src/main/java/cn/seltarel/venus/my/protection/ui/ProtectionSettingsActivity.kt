/*
 * Lets the user switch a property protection setting off (status 0) or on (status 1) after SMS
 * verification. Two checkboxes act as a radio pair that writes status. The code button requests an
 * SMS code and starts a 60-second resend countdown. Confirm posts status and the entered code
 * through the presenter, whose success callback saves the level, shows a toast and finishes.
 * onDestroy cancels the countdown.
 */
package cn.seltarel.venus.my.protection.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.core.content.ContextCompat
import app.account.AccountManager
import app.ui.binding.SecuritySettingBinding
import app.network.ResponseCallback
import app.account.model.AccountModel
import app.userprop.presenter.UserPropertyPresenter as UserPropertySafePresenter
import app.userprop.view.UserPropertyView as UserPropertySafeView
import app.chat.helper.showToast
import app.chat.helper.showVerifyCodeSent
import cn.seltarel.base.activity.MVPBaseActivity
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.UserPropertySafeBody
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 保护设置
 */

@Route(path = "/me/protection_settings")
class ProtectionSettingsActivity : MVPBaseActivity<UserPropertySafePresenter,UserPropertySafeView>(), UserPropertySafeView, View.OnClickListener {
    /**
     * This is lazily inflated, so the first access in onCreate creates the view tree that
     * setContentView installs.
     */
    private val binding by lazy { SecuritySettingBinding.inflate(layoutInflater) }
    /**
     * This holds the pending choice, 0 for close and 1 for open, which is both what gets posted
     * and what is saved as the safe level on success.
     */
    private var status = 0
    var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops onTick and onFinish from touching the binding after the activity
        // is gone.
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

    override fun getPresenterClass(): Class<UserPropertySafePresenter>? {
        return UserPropertySafePresenter::class.java
    }

    override fun getViewClass(): Class<UserPropertySafeView>? {
        return  UserPropertySafeView::class.java
    }

    /**
     * This reads status when the callback runs, stores it as the safe level, and picks the close
     * or open toast from it before closing the screen.
     */
    override fun showPropertySafeResult(bean: Any?) {
        AccountManager.setSafeLevel(status)
        showToast(if (status == 0) getString(R.string.safe_level_close_toast) else getString(
            R.string.safe_level_open_toast))
        finish()
    }

    private fun initViews() {
        binding.titleBar.titleView.text = getString(R.string.user_property_safe_title)
        binding.titleBar.backButton.setOnClickListener {
            finish()
        }
        // Only a stored level of exactly 1 preselects open, and any other value preselects close.
        if (AccountManager.getSafeLevel() == 1) {
            selectOpenOption()
        } else {
            selectCloseOption()
        }
        binding.closeCb.setOnClickListener(this)
        binding.openCb.setOnClickListener(this)
        binding.tvCode.setOnClickListener(this)
        binding.confirmSettingTv.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.closeCb ->{
                selectCloseOption()
            }
            R.id.openCb->{
                selectOpenOption()
            }
            R.id.tvCode->{
                // The code request uses the PROPERTY_SAFE type. On success a notice names the
                // account phone and the resend countdown begins, and on failure the server message
                // is shown.
                AccountModel().sendSmsCode("PROPERTY_SAFE", object :ResponseCallback<Any>(){
                    override fun onFailure(code: String?, msg: String?) {
                        super.onFailure(code, msg)
                        showToast(msg)
                    }

                    override fun onSuccess(data: Any?) {
                        super.onSuccess(data)
                        showVerifyCodeSent(AccountManager.getPhone())
                        startCountdown();
                    }
                })
            }
            R.id.confirmSettingTv->{
                var verifyText = binding.etCode.text.toString()
                if (verifyText != null) {
                    verifyText = verifyText.trim()
                }
                // Input made only of whitespace trims to empty and is rejected here, so no request
                // is sent.
                if (verifyText!!.isEmpty()) {
                    showToast(getString(R.string.input_verify_empty))
                    return
                }
                // The trimmed code is sent as ticket together with the chosen status.
                val postBody = UserPropertySafeBody()
                postBody.status = status
                postBody.ticket = verifyText
                presenter.postUserSettingPropertySafe(postBody)
            }
        }
    }

    private fun selectCloseOption() {
        binding.openCb.isChecked = false
        binding.closeCb.isChecked = true
        status = 0
    }

    private fun selectOpenOption() {
        binding.closeCb.isChecked = false
        binding.openCb.isChecked = true
        status = 1
    }

    private fun startCountdown() {
        if (countDownTimer == null) {
            // This runs 60000 ms with ticks every 1000 ms, so the label shows millisUntilFinished
            // / 1000, counting down from about 60 in whole seconds.
            countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.tvCode.isEnabled = false
                    binding.tvCode.setTextColor(ContextCompat.getColor(this@ProtectionSettingsActivity, R.color.color_666666))
                    binding.tvCode.text = getString(R.string.get_verify_code_counter, millisUntilFinished / 1000)
                }

                override fun onFinish() {
                    binding.tvCode.isEnabled = true
                    binding.tvCode.setText(R.string.get_verify_code)
                    binding.tvCode.setTextColor(ContextCompat.getColor(this@ProtectionSettingsActivity, R.color.primary_color))
                }
            }
        }
        // The timer is created once and reused, and cancel followed by start restarts a running
        // countdown from the full 60 seconds.
        countDownTimer?.cancel()
        countDownTimer?.start()
    }

}
