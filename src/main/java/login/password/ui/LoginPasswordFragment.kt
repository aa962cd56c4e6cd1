/*
 * Lets a signed-in user set a new password confirmed by an SMS code, with AccountPresenter making
 * the requests and calling back through the AccountView methods here. Tapping the verify button
 * checks both password fields and asks the presenter for an UPDATE_PASSWORD code. showSmsSent then
 * starts a 60-second countdown that locks that button. Tapping the modify button repeats the
 * checks, requires a code, shows a loading overlay and submits the new password with the code. On
 * success the safe-password flag is set and the host activity finishes.
 */
package login.password.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.account.AccountManager
import app.account.presenter.AccountPresenter
import app.account.view.AccountView
import app.autoclear.autoClearValue
import app.chat.helper.getFragmentColor
import app.chat.helper.isValidPassword
import app.chat.helper.showFragmentToastText
import app.chat.helper.showVerifyCodeSent
import app.fragment.BasePresenterFragment
import app.loading.LoadingOverlay
import cn.seltarel.venus.R
import app.ui.binding.PasswordEditBinding as FragmentLoginPasswordBinding

/**
 * 设置密码Fragment
 */
class LoginPasswordFragment : BasePresenterFragment<AccountPresenter, AccountView>(), View.OnClickListener, AccountView {
    /**
     * Inflated on first access from layoutInflater; onCreateView returns its root.
     */
    private val mBinding: FragmentLoginPasswordBinding by autoClearValue {
        FragmentLoginPasswordBinding.inflate(layoutInflater)
    }

    /**
     * Created once by startCountdown and reused afterwards; onDestroyView cancels and clears it.
     */
    private var countDownTimer: CountDownTimer? = null

    // 视图由 mBinding 创建，不使用布局 id
    override fun getLayoutId(): Int = 0

    /**
     * These two overrides tell the base class which presenter and view types to wire together.
     */
    override fun getPresenterClass(): Class<AccountPresenter> {
        return AccountPresenter::class.java
    }

    override fun getViewClass(): Class<AccountView> {
        return AccountView::class.java
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.passwordModifyTxt.isSelected = true
        bindClickListeners()
    }

    override fun onDestroyView() {
        // Stopping the timer here keeps onTick and onFinish from touching mBinding after the view
        // is gone. Clearing it makes the next startCountdown build a fresh timer.
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        // Dispatches on the view id, and any other id does nothing.
        when (v?.id) {
            R.id.password_verify_txt -> {
                // 发送验证码
                sendVerifyCode()
            }
            R.id.password_modify_txt -> {
                // 修改密码
                submitPasswordChange()
            }
            else -> {
            }
        }
    }

    /**
     * 发送验证码
     */
    private fun sendVerifyCode() {
        val text = mBinding.passwordNewEdt.text
        val confirmPwd = mBinding.passwordConfirmEdt.text
        // The code is requested only when both password fields pass validatePasswords.
        if (validatePasswords(text, confirmPwd)) {
            presenter.sendSMSVerifyCode("UPDATE_PASSWORD")
        }
    }

    /**
     * 提交修改密码
     */
    private fun submitPasswordChange() {
        val text = mBinding.passwordNewEdt.text
        val confirmPwd = mBinding.passwordConfirmEdt.text
        val verifyCode = mBinding.passwordVerifyEdt.text
        if (validatePasswords(text, confirmPwd)) {
            // The code is checked after the passwords, so a password error is reported first; only
            // then is the overlay shown and the request made.
            if (checkNotEmpty(verifyCode, getString(R.string.please_input_verify_code))) {
                // This is the three-argument form with true, while the presenter callbacks below
                // use the two-argument form.
                LoadingOverlay.show(context, mBinding.csRoot, true)
                presenter.modifyAccountPassword(text.toString(), verifyCode.toString())
            }
        }
    }

    override fun showModifyError() {
        LoadingOverlay.show(context, mBinding.csRoot)
    }

    override fun showModifySuccess() {
        LoadingOverlay.show(context, mBinding.csRoot)
        // The flag is set only when the new-password field still holds text.
        if (!TextUtils.isEmpty(mBinding.passwordNewEdt.text)) {
            AccountManager.setSafePassword(1)
        }
        showFragmentToastText(getString(R.string.modify_password_success))
        // Finishing the host activity closes this screen after the toast has been shown.
        activity?.finish()
    }

    override fun hideLoading() {
        LoadingOverlay.show(context, mBinding.csRoot)
    }

    override fun showSmsSent() {
        // The code goes to the account's stored phone number, and the countdown then locks the
        // resend button.
        showVerifyCodeSent(AccountManager.getPhone())
        startCountdown()
    }

    /**
     * 绑定点击监听
     */
    private fun bindClickListeners() {
        mBinding.passwordVerifyTxt.setOnClickListener(this)
        mBinding.passwordModifyTxt.setOnClickListener(this)
    }

    /**
     * 验证密码
     */
    private fun validatePasswords(newPwd: Editable, confirmPwd: Editable): Boolean {
        // Runs three checks and stops at the first failure: the new password is present and valid,
        // the confirmation is present and valid, then the new password is compared with the
        // confirmation, showing hint_password_different on failure. Two values that each pass
        // alone but differ fail only the third check.
        return validateNewPassword(newPwd, getString(R.string.hint_please_input_new_pwd)) && validateNewPassword(confirmPwd, getString(R.string.hint_please_again_input_new_pwd)) && validateNewPassword(newPwd, getString(R.string.hint_password_different), confirmPwd)
    }

    /**
     * 验证密码
     */
    private fun validateNewPassword(newPwd: Editable, msg: String, confirmPwd: Editable? = null): Boolean {
        // msg serves as both the empty-field message and the mismatch message; an invalid format
        // shows error_password instead.
        return if (!checkNotEmpty(newPwd, msg)) {
            false
        } else if (!isValidPassword(newPwd.toString())) {
            showFragmentToastText(this@LoginPasswordFragment.getString(R.string.error_password))
            false
        } else if (!TextUtils.isEmpty(confirmPwd) && !TextUtils.equals(newPwd, confirmPwd)) {
            showFragmentToastText(msg)
            false
        } else {
            true
        }
    }

    private fun checkNotEmpty(password: Editable, strError: String): Boolean {
        // Shows strError as a toast and returns false when the text is empty.
        return if (TextUtils.isEmpty(password)) {
            showFragmentToastText(strError)
            false
        } else {
            true
        }
    }

    private fun startCountdown() {
        // Built only once, so later calls reuse the same timer.
        if (countDownTimer == null) {
            // Runs for 60 s in total and ticks every 1 s.
            countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
                override fun onFinish() {
                    // On finish the button is enabled again and gets back its normal color and its
                    // resend text.
                    this@LoginPasswordFragment.mBinding.passwordVerifyTxt.apply {
                        isEnabled = true
                        setTextColor(getFragmentColor(R.color.blue_text_btn_selector))
                        setText(R.string.retrieve_verify_code)
                    }
                }

                override fun onTick(millisUntilFinished: Long) {
                    this@LoginPasswordFragment.mBinding.passwordVerifyTxt.apply {
                        isEnabled = false
                        setTextColor(this@LoginPasswordFragment.getFragmentColor(R.color.white_text_color))
                        // Seconds left come from integer division, so 42,700 ms shows 42.
                        text = this@LoginPasswordFragment.getString(R.string.come_again_send_sms, millisUntilFinished / 1000)
                    }
                }
            }
        }
        // Cancelling before start restarts the countdown from the full 60 s if one is already
        // running.
        countDownTimer?.cancel()
        countDownTimer?.start()
    }
}
