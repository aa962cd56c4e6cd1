/*
 * Builds the settings screen: a title bar, tappable setting rows, a recommendation switch and a
 * logout button, all wired from onViewCreated. Rows come from createItem, and each one routes by
 * path through RouteNavigator, opens a screen through RoomNavigator, or, for the cache row, runs
 * CacheClearListener, which posts delayed work on the fragment's Handler. The view binding comes
 * from AutoClearValues, and createContentView returns its root, so every init method depends on
 * requireView already succeeding. Repeated title taps are counted in lastClickTime and clickCount
 * to show a build info dialog, and onDestroyView cancels any pending Handler work.
 */
package app.setting.ui

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import app.account.AccountManager
import app.account.UserPrefs
import app.autoclear.AutoClearValues
import app.request.RequestParams
import app.chat.helper.getResString
import app.chat.helper.showFragmentToastText
import app.contract.dialog.AbstractDialogCallback
import app.contract.dialog.SimpleDialog
import app.fragment.BasePresenterFragment
import app.gift.view.GiftCardView
import app.gift.view.CacheTimeUtils as SettingCacheManager
import app.route.RouteNavigator
import app.room.navigation.RoomNavigator
import app.setting.presenter.SettingPresenter
import app.setting.view.SettingView
import app.svga.dialog.args.ArgsBundles
import app.ui.binding.SettingBinding as FragmentSettingBinding
import app.ui.item.createItem
import app.util.ActivityUtils
import app.util.AppUtils
import app.core.feature.api.ApiUrls
import cn.seltarel.venus.R
import app.account.DeviceInfo as DeviceIdentity

class SettingFragment :
    BasePresenterFragment<SettingPresenter, SettingView>(), SettingView {
    /**
     * The lambda inflates the settings layout with the fragment's layoutInflater, and mBinding
     * reads the binding through this delegate.
     */
    private val bindingDelegate = AutoClearValues.create {
        FragmentSettingBinding.inflate(layoutInflater)
    }
    private val mBinding: FragmentSettingBinding by bindingDelegate
    /**
     * Created with the Looper of the thread that builds the fragment; CacheClearListener posts its
     * delayed completion here.
     */
    private val handler = Handler()

    // 防抖间隔，单位毫秒
    private val debounceInterval = 1000L
    /**
     * Marks the start of the current tap window, not the latest tap: showDebugInfo only updates it
     * when a window resets.
     */
    private var lastClickTime = 0L // 上次点击时间
    private var clickCount = 0 // 点击次数

    override fun getPresenterClass(): Class<SettingPresenter> {
        return SettingPresenter::class.java
    }

    override fun getViewClass(): Class<SettingView> {
        return SettingView::class.java
    }

    override fun onDestroyView() {
        // Passing null removes every pending runnable, so a delayed cache-clear completion cannot
        // touch the row or show a toast after the view is gone; this runs before super tears the
        // view down.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }


    /**
     * Every group calls requireView, so this only works once the view exists, which onViewCreated
     * guarantees.
     */
    private fun initSettingItems() {
        initAccountItems()
        initLinkItems()
        initCacheItems()
    }

    private fun initLinkItems() {
        createItem(
            requireView(),
            R.id.item_privacy,
            R.string.app_setting_privacy_policy
        ).setItemClickListener(PrivacyClickListener)

        createItem(
            requireView(),
            R.id.item_user_agree,
            R.string.app_string_agreement_title
        ).setItemClickListener(WebClickListener)
    }

    private fun initCacheItems() {
        // The entry's cacheString is passed to the cache row as its extra text when the row is
        // built.
        val cacheTimeEntry = SettingCacheManager.updateCacheValue()
        val cacheString = cacheTimeEntry.cacheString
        val clearCacheView: GiftCardView =
            createItem(
                requireView(),
                R.id.item_clear_cache,
                R.string.app_setting_clear_cache,
                cacheString
            )
        // The listener gets both the row, so it can change the hint, and this fragment, so it can
        // post on handler and show a toast.
        clearCacheView.setItemClickListener(CacheClearListener(clearCacheView, this))

        createItem(requireView(), R.id.icon_about, R.string.app_about_app)
            .setItemClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    RoomNavigator.openAbout(requireContext())
                }
            })
        // The stored value is applied before the listener is attached, so this initial setup does
        // not write the same value back to UserPrefs.
        mBinding.settingRecommendSwitch.let { switch ->
            switch.isChecked = UserPrefs.isAcceptRecommend()
            switch.setOnCheckedChangeListener(CheckedChangeListener)
        }
    }

    private fun initTitleBar() {
        val binding = mBinding.settingTitleIn
        // The spacer is given the status bar's height so that the title row sits below the system
        // status bar.
        binding.statusBarView.let { tbvStatusBarView ->
            tbvStatusBarView.layoutParams.height = ActivityUtils.getStatusBarHeight(context)
        }
        binding.titleView.let { tbvTitleView ->
            tbvTitleView.text = getResString(R.string.app_setting)
            // Each tap feeds the counter in showDebugInfo; only the fifth quick tap opens the
            // dialog.
            tbvTitleView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    showDebugInfo()
                }
            })
        }
        binding.rightTitleView.let { tbvSettingView ->
            tbvSettingView.text = getResString(R.string.app_network_debug)
            tbvSettingView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    RoomNavigator.openDebug(requireContext())
                }
            })
            // The click listener stays attached, but with GONE the entry takes no space and cannot
            // be tapped.
            tbvSettingView.visibility = View.GONE
        }
        binding.backButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Back finishes the whole host activity rather than popping this fragment.
                requireActivity().finish()
            }
        })
    }

    private fun initViews() {
        initTitleBar()
        initSettingItems()
    }

    private fun showLogoutDialog() {
        val dialog: SimpleDialog = SimpleDialog(requireContext())
        dialog.setTitleText(getResString(R.string.app_sure_logout))
        dialog.confirmText = getResString(R.string.app_confirm)
        dialog.cancelText = getResString(R.string.app_cancel)
        dialog.setTitleCentered(true)
        dialog.setCallback(object : AbstractDialogCallback() {
            // Runs only on confirm: it logs out, opens phone login, and then finishes this
            // activity, so the settings screen is not left behind the login screen.
            override fun onAction() {
                RoomNavigator.logout(requireContext())
                RoomNavigator.openPhoneLogin(requireContext())
                requireActivity().finish()
            }
        })
        dialog.show()
    }

    // Five taps on the title within the interval of the first one show the build info dialog
    private fun showDebugInfo() {
        // Worked example: starting from 0, a tap at 5000 ms resets the window (count 0), and taps
        // at 5200, 5400, 5600 and 5800 ms raise the count to 4, which shows the dialog. A sixth
        // tap at 5900 ms makes 5 and shows nothing, and a tap at 6100 ms starts a new window.
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > debounceInterval) {
            lastClickTime = currentTime
            clickCount = 0
        } else {
            clickCount++
        }

        if (clickCount == 4) {
            var versionName = ""
            var currentVersionCode = ""
            try {
                val pm: PackageManager = requireContext().packageManager
                val pi: PackageInfo = pm.getPackageInfo(requireContext().packageName, 0)
                // On API 28 and above, longVersionCode is read; older releases only have the int
                // versionCode.
                val version =
                    if (android.os.Build.VERSION.SDK_INT >= 28) pi.longVersionCode.toString() else pi.versionCode.toString()
                // A null versionName becomes an empty string. If the package lookup throws, both
                // fields stay empty and the dialog still shows.
                versionName = pi.versionName ?: ""
                currentVersionCode = version
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            val dialog = SimpleDialog(requireContext())
            dialog.setCanceledOnTouchOutside(false)
            // TextUtils.concat joins the label and value pairs into one multi-line CharSequence.
            val message = TextUtils.concat(
                "pkg：",
                requireContext().packageName,
                "\nchannel：",
                RequestParams.getChannel(requireContext()),
                "\nVerName：",
                versionName,
                "\nVerCode：",
                currentVersionCode,
                "\nxVerCode：",
                "1000",
                "\nOSVersion：",
                AppUtils.getOsVersion().toString(),
                "\nUid：",
                AccountManager.getUid().toString(),
                "\nNetDebug：",
                false.toString(),
                "\nBuildTime：",
                "2022/09/28 21:36",
                "\nDfid：",
                DeviceIdentity.getDfid()
            )

            dialog.setTitleText(getResString(org.libpag.R.string.app_name))
            dialog.setMessageText(message.toString())
            dialog.setMessageSize(15)
            // With the confirm button hidden, the cancel button, labelled close, is the only way
            // to dismiss the dialog, because outside touches are disabled.
            dialog.setShowConfirm(false)
            dialog.cancelText = getResString(R.string.app_close)
            dialog.show()
            // Makes the message selectable, so the build details can be copied.
            dialog.messageView.setTextIsSelectable(true)
        }
    }

    private fun initAccountItems() {
        createItem(
            requireView(),
            R.id.item_account_security,
            R.string.app_account_security
        ).setItemClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                RoomNavigator.openAccountSecurity(requireContext())
            }
        })

        createItem(
            requireView(),
            R.id.item_black_list,
            R.string.app_setting_black_list
        ).setItemClickListener(BlacklistClickListener)
    }

    private fun bindLogoutButton() {
        mBinding.settingQuiteLoginTxt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showLogoutDialog()
            }
        })
    }

    /**
     * Returns the binding's root, so the layout comes from the binding delegate and not from the
     * inflater passed in here.
     */
    override fun createContentView(inflater: LayoutInflater): View {
        return mBinding.root
    }


    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // This runs after super, once the view exists, because the item setup calls requireView.
        initViews()
        bindLogoutButton()
    }

    /**
     * A stateless singleton, so one instance serves every click; it opens the blacklist route
     * without arguments.
     */
    private object BlacklistClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            RouteNavigator.navigate("/setting/blacklist", null)
        }

    }

    private object WebClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // Wraps the user agreement URL in a web-args bundle for the web activity route.
            RouteNavigator.navigate("/web/activity", ArgsBundles.createWebUrlArgs(ApiUrls.UrlConstants.userAgreement))
        }

    }

    private object PrivacyClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            RouteNavigator.navigate("/setting/privacy", null)
        }
    }


    /**
     * A class rather than an object because it holds the row and the fragment it acts on. On a
     * click it shows the cleaning hint, then later restores the hint, shows a success toast and
     * clears the cache.
     */
    private class CacheClearListener(
        private var clearCacheView: GiftCardView,
        private var fragment: SettingFragment
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            clearCacheView.setHint(getResString(R.string.app_clean_cache_hint))
            // The wait is 200 ms when updateCacheValue reports no cache and 2000 ms otherwise; the
            // result is read at click time. Posting on the fragment's handler lets onDestroyView
            // cancel the work.
            fragment.handler.postDelayed(object : Runnable {
                override fun run() {
                    clearCacheView.setHint(getResString(R.string.app_clear))
                    showFragmentToastText(
                        fragment,
                        getResString(R.string.app_clear_cache_success)
                    )
                    SettingCacheManager.clearCache()
                    SettingCacheManager.updateCacheValue().clear()
                }
            }, if (SettingCacheManager.updateCacheValue().noCache()) 200L else 2000L)
        }

    }

    /**
     * Each toggle is written straight to UserPrefs, with no confirmation and no server call.
     */
    private object CheckedChangeListener : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            UserPrefs.setAcceptRecommend(isChecked)
        }
    }
}
