/*
 * Shows a full-screen dialog where the user enters a name and an ID number for real-name
 * verification. Text watchers keep the submit button enabled only while both trimmed fields are
 * non-empty. A click checks the fields again, builds a UserVerifyInfoBody and hands it to the
 * FaceVerifyPresenter. The result comes back through onVerifyResult, which marks the cached
 * account as verified, notifies the optional Listener and closes the dialog.
 */
package auth.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.account.AccountManager
import app.chat.helper.showFragmentToastText
import app.chat.helper.showToast
import app.fragment.BaseMvpFragment
import app.verify.presenter.FaceVerifyPresenter
import auth.view.IdVerifyView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.UserVerifyInfoBody
import app.ui.binding.IdentityVerifyBinding
import androidx.fragment.app.DialogFragment

class IdVerifyFragment(val listener: Listener? = null) :
    BaseMvpFragment<FaceVerifyPresenter, IdVerifyView>(),
    IdVerifyView, View.OnClickListener {

    /**
     * Inflated once on first use, so inflateContentView always returns the same root view.
     */
    private val mBinding by lazy { IdentityVerifyBinding.inflate(layoutInflater) }

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return mBinding.root
    }

    override fun adjustLayoutParams(attributes: WindowManager.LayoutParams) {
        super.adjustLayoutParams(attributes)
        // Sets the window animation style after the base class has adjusted the other attributes.
        attributes.windowAnimations = R.style.ViewAnimDownToUp
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
    }

    /**
     * The first refreshSubmitState call disables the button before anything is typed, because the
     * watchers only fire on later edits.
     */
    private fun bindListeners() = mBinding.run {
        dismissIcon.setOnClickListener(this@IdVerifyFragment)
        playVerify.setOnClickListener(this@IdVerifyFragment)

        //刷新提交
        refreshSubmitState()
        verifyName.getEditTextView().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                refreshSubmitState()
            }

        })

        verifyIdNumber.getEditTextView().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                refreshSubmitState()
            }

        })

    }

    private fun submit() = mBinding.run {
        val name = verifyName.getEditTextView().text.toString().trim()
        val id = verifyIdNumber.getEditTextView().text.toString().trim()

        // Repeats the emptiness checks that the button state already enforces. The name is checked
        // first, so when both fields are blank only the name prompt appears.
        if (name.isEmpty()) {
            showToast(getString(R.string.authentication_name))
            return@run
        }

        if (id.isEmpty()) {
            showToast(getString(R.string.authentication_idnumber))
            return@run
        }

        val body = UserVerifyInfoBody()
        body.name = name
        body.id_card = id
        presenter.getAccostStrategyList(body)
    }

    private fun refreshSubmitState() = mBinding.run {
        val name = verifyName.getEditTextView().text.toString().trim()
        val id = verifyIdNumber.getEditTextView().text.toString().trim()
        // Example: name "Li" with ID "  " trims to an empty ID, so the button is dimmed to 0.5
        // alpha, unselected and disabled.
        if (name.isEmpty() || id.isEmpty()) {
            playVerify.alpha = 0.5f
            playVerify.isSelected = false
            playVerify.isEnabled = false
            return@run
        }

        playVerify.alpha = 1f
        playVerify.isSelected = true
        playVerify.isEnabled = true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_dismiss_iv -> dismiss()
            R.id.play_verify_tv -> submit()
        }
    }

    override fun onVerifyResult(data: String?) {
        // A null or empty message falls back to the default success text, and a non-empty server
        // message is shown as it is.
        showFragmentToastText(this, if (data.isNullOrEmpty()) "实名认证成功" else data)
        // Flags the stored user info as ID-verified and writes it back, so later reads from
        // AccountManager see the new state.
        val userInfo = AccountManager.getUserInfo()
        userInfo.id_card_verify = true
        AccountManager.setUserInfo(userInfo)
        listener?.onVerified()
        dismiss()
    }

    companion object {

        fun show(mFragmentManager: FragmentManager, listener: Listener?) {
            // Looks up an earlier instance by the class-name tag and dismisses it while allowing
            // state loss, so a repeated call replaces that dialog instead of stacking a new one on
            // top.
            val fragment = mFragmentManager.findFragmentByTag(
                IdVerifyFragment::class.java.name
            ) as? IdVerifyFragment
            fragment?.dismissAllowingStateLoss()
            val newFragment: DialogFragment = IdVerifyFragment(listener)
            // Any exception from show, such as one thrown after the manager has saved its state,
            // is printed and swallowed, and the dialog is not shown.
            try {
                newFragment.show(mFragmentManager, IdVerifyFragment::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getViewClass(): Class<IdVerifyView> = IdVerifyView::class.java

    override fun getPresenterClass(): Class<FaceVerifyPresenter> = FaceVerifyPresenter::class.java

    override fun getLayoutResId() = 0

    override fun getDialogTheme() = R.style.fullDialog

    interface Listener {
        fun onVerified()
    }
}
