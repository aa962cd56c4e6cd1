/*
 * A dialog fragment that collects a phone number and a verification code, and asks
 * VerifyCodePresenter to send a code or bind the number. The presenter's results come back through
 * the VerifyCodeView methods. onViewCreated wires the views and creates the presenter, and the
 * click handler and onDestroy rely on that having run. A bind click disables the bind button;
 * pause() hides the loading view and re-enables it, while destroy() shows the loading view. A
 * successful bind stores the phone, runs the optional success callback and closes the dialog.
 */
package app.login.bindphone

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import app.util.JSONObjectBuilder
import app.dialog.BaseDialogFragment
import app.stats.EventTracker
import app.toast.ToastUtils
import app.account.AccountManager
import app.ui.binding.BindPhoneBinding
import app.account.login.verify.VerifyCodePresenter
import app.account.login.view.VerifyCodeView
import app.chat.helper.createLengthFilters
import cn.seltarel.venus.R
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle
import com.trello.rxlifecycle2.LifecycleProvider

/**
 * scene defaults to empty and is sent as the "scene" argument of the bind-click event.
 */
class BindPhoneDialog(private val scene: String = "") : BaseDialogFragment(), VerifyCodeView, View.OnClickListener {

    private lateinit var mBinding: BindPhoneBinding

    /**
     * Built from this fragment and handed out through getOwner, so the presenter can tie its work
     * to the dialog's lifecycle events.
     */
    private val lifecycleProvider: LifecycleProvider<Lifecycle.Event> = AndroidLifecycle.createLifecycleProvider(this)
    private lateinit var mBindPhonePresenter: VerifyCodePresenter
    /**
     * Optional; it replaces nothing until setSuccessCallback is called and runs only from
     * onPhoneBound.
     */
    private var mSuccessCallback: ((phone: String) -> Unit)? = null

    override fun getLayoutResId(): Int {
        return R.layout.bind_phone
    }

    /**
     * When enabled, the get-code button is pink and clickable; when disabled, it is gray and
     * ignores taps, whatever text the presenter passes.
     */
    override fun updateCodeButton(text: String?, enable: Boolean) {
        mBinding.getCodeTv.text = text
        mBinding.getCodeTv.setTextColor(
            ContextCompat.getColor(requireContext(),
            if (enable) {
                R.color.enable_pink
            } else {
                R.color.disable_gray
            }
        ))
        mBinding.getCodeTv.isEnabled = enable
    }

    /**
     * The phone is saved to AccountManager before the callback runs, and the dialog is dismissed
     * last, so the callback still sees an open dialog.
     */
    override fun onPhoneBound(phone: String) {
        AccountManager.setPhone(phone)
        ToastUtils.showToast("")
        mSuccessCallback?.invoke(phone)
        dismiss()
    }

    /**
     * Ends the busy state. The bind button disabled by the bind click becomes tappable again only
     * here.
     */
    override fun pause() {
        mBinding.loadingView.hide()
        mBinding.tvBind.isEnabled = true
    }

    /**
     * A visible loading view makes later bind clicks return before calling the presenter.
     */
    override fun destroy() {
        mBinding.loadingView.show()
    }

    override fun getOwner(): LifecycleProvider<Lifecycle.Event> {
        return lifecycleProvider
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = BindPhoneBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.ivClose.setOnClickListener(this)
        mBinding.getCodeTv.setOnClickListener(this)
        mBinding.tvBind.setOnClickListener(this)

        // The presenter is created here rather than at construction. onClick and onDestroy use the
        // lateinit field, so they require this line to have run.
        mBindPhonePresenter = VerifyCodePresenter(context, this)

        // Length limits of 11 for the phone and 4 for the code are passed to createLengthFilters.
        mBinding.etPhone.getEditTextView().filters =
            createLengthFilters(11)
        mBinding.etCode.getEditTextView().filters =
            createLengthFilters(4)

        // Both watchers re-run updateButtonState on every edit, so the bind button's look follows
        // both fields.
        mBinding.etPhone.getEditTextView().addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateButtonState()
            }
        })

        mBinding.etCode.getEditTextView().addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateButtonState()
            }
        })

        EventTracker.trackViewDefault(context,-6,30)
    }

    // The bind button only looks active once both phone and code are filled in
    private fun updateButtonState(){
        // Text is trimmed first, so whitespace-only input counts as empty: a phone of "  " leaves
        // the button at alpha 0.2.
        if(!TextUtils.isEmpty(mBinding.etPhone.getEditTextView().text.toString().trim())
            && !TextUtils.isEmpty(mBinding.etCode.getEditTextView().text.toString().trim())){
            mBinding.tvBind.alpha = 1f
            mBinding.tvBind.isSelected = true
        }else{
            mBinding.tvBind.alpha = .2f
            mBinding.tvBind.isSelected = false
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                dismiss()
            }
            R.id.get_code_tv -> {
                EventTracker.trackClickDefault(context, -601, 30)
                // The null-safe calls let a null text reach the presenter instead of throwing.
                val phone = mBinding.etPhone.getEditTextView().text?.toString()?.trim()
                mBindPhonePresenter.requestVerifyCode(phone)
            }
            R.id.tv_bind -> {

                // The button is disabled before the loading check. If a request is running and the
                // click returns early, the button stays disabled until pause() runs.
                mBinding.tvBind.isEnabled = false

                EventTracker.trackClickWithArgs(context,-602,30,
                JSONObjectBuilder.build()
                    .put("scene",scene)
                    .create()
                    .toString()
                )

                val phone = mBinding.etPhone.getEditTextView().text?.toString()?.trim()
                val verifyCode = mBinding.etCode.getEditTextView().text?.toString()?.trim()

                // A request is still running
                if (mBinding.loadingView.visibility == View.VISIBLE) {
                    return
                }

                mBindPhonePresenter.bindPhone(phone, verifyCode)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the presenter's code countdown when the dialog is destroyed.
        mBindPhonePresenter.cancelCountdown()
    }

    override fun adjustLayoutParams(windowParams: WindowManager.LayoutParams) {
        super.adjustLayoutParams(windowParams)
        // Centers the dialog window after the base class has adjusted the parameters.
        windowParams.gravity = Gravity.CENTER
    }

    /**
     * Each call replaces the previous callback; only the latest one runs after a successful bind.
     */
    fun setSuccessCallback(callback: (phone : String) -> Unit){
        mSuccessCallback = callback
    }
}
