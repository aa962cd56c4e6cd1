/*
 * The account security screen has three rows: phone binding, login password and account
 * cancellation. Every row click goes through onClick, where ensureLoggedIn gates the action on a
 * bound phone number; without one, it opens the bind-phone dialog instead. The view binding is
 * created lazily, and setContentView in onCreate is its first use, so it runs before initTitleBar
 * and bindClickListeners. When binding or ID verification succeeds, the matching refresh method
 * re-reads AccountManager and updates that row's hint.
 */
package cn.seltarel.venus.my

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.account.AccountManager
import app.ui.binding.AccountSettingsBinding
import app.login.bindphone.BindPhoneDialog
import auth.ui.IdVerifyFragment
import app.route.RouteNavigator
import cn.seltarel.base.activity.BaseActivity
import cn.seltarel.venus.R
import cn.seltarel.venus.view.CommonItemView

/**
 * 账号设置。
 */
class AccountSecurityActivity : BaseActivity(), View.OnClickListener {
    /**
     * Inflated on first access. Every later use of binding returns this same instance, so
     * listeners and hints apply to the displayed views.
     */
    private val binding by lazy {
        AccountSettingsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.getRoot())

        initTitleBar()
        bindClickListeners()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // With no phone bound, this opens the bind dialog. With a phone already bound, the tap
            // does nothing further.
            R.id.userPhoneCv -> {
                ensureLoggedIn()
            }

            // 需要先绑定手机号
            R.id.loginPasswordCv -> {
                // 已实名则设置登录密码，未实名则弹出实名认证
                if (ensureLoggedIn()) {
                    // A verified ID goes straight to the password route. Otherwise the ID dialog
                    // opens, and its success only refreshes the password row hint without
                    // navigating.
                    if (AccountManager.isIdCardVerified()) {
                        RouteNavigator.navigate("/me/login_password", null)
                        return
                    }
                    IdVerifyFragment.show(
                        supportFragmentManager,
                        object : IdVerifyFragment.Listener {
                            override fun onVerified() {
                                refreshPasswordItem()
                            }
                        }
                    )
                }
            }

            // Navigates to the cancellation route only when a phone is bound; otherwise the bind
            // dialog is shown instead.
            R.id.moneyProtectiveCv -> {
                if (ensureLoggedIn()) {
                    RouteNavigator.navigate("/setting/cancel_account", null)
                }
            }
        }
    }

    /**
     * Returns false after opening the bind dialog when getPhone is null or empty. Callers then
     * skip their action.
     */
    private fun ensureLoggedIn(): Boolean {
        // 如果没绑定手机号
        if (TextUtils.isEmpty(AccountManager.getPhone())) {
            startPhoneVerification()
            return false
        }

        return true
    }

    private fun bindClickListeners() {
        // 手机号码绑定
        binding.userPhoneCv.setOnClickListener(this)

        // 登录密码
        binding.loginPasswordCv.setOnClickListener(this)

        // 注销账号
        binding.moneyProtectiveCv.setOnClickListener(this)
    }

    /**
     * 场景描述：初始化标题栏
     */
    private fun initTitleBar() {
        with(binding) {
            // 设置title
            titleBar.titleView.text = getString(R.string.string_account_security)

            // 返回键
            titleBar.backButton.setOnClickListener { finish() }

            // Only the phone row is filled at startup. The password row hint is set later, by
            // refreshPasswordItem after ID verification succeeds.
            refreshPhoneItem()
        }

    }

    private fun refreshPasswordItem() {
        binding.loginPasswordCv.setHint(
            if (AccountManager.isIdCardVerified()) {
                getString(R.string.account_security_password_hint_verified)
            } else {
                getString(R.string.account_security_password_hint_unverified)
            }
        )

        tintHint(binding.loginPasswordCv, AccountManager.isIdCardVerified())
    }

    private fun refreshPhoneItem() {
        // The next arrow shows only while no phone is bound, marking the row as still actionable.
        binding.userPhoneCv.setNextVisible(TextUtils.isEmpty(AccountManager.getPhone()))

        // The fallback bind text is used only when getPhone returns null. An empty string is shown
        // as is.
        binding.userPhoneCv.setHint(
            AccountManager.getPhone() ?: (binding.userPhoneCv.context.getString(R.string.to_bind))
        )

        tintHint(binding.userPhoneCv, !TextUtils.isEmpty(AccountManager.getPhone()))
    }

    private fun startPhoneVerification() {
        // A new dialog is created per call. Its success callback refreshes the phone row so the
        // bound number replaces the prompt and the arrow hides.
        val dialog = BindPhoneDialog("phone")
        dialog.setSuccessCallback {
            refreshPhoneItem()
        }
        dialog.show(
            supportFragmentManager, BindPhoneDialog::class.java.name
        )
    }

    private fun tintHint(view: CommonItemView, interactive: Boolean) {
        view.setHintColor(R.color.color_text_lv2)
    }

}
