/*
 * Shows the about screen: a title bar with a back button, the installed app version, and two rows
 * that each open a web page through the router. The binding is inflated lazily and returned as the
 * content view. onViewCreated then fills the title bar, the version text and the rows, in that
 * order.
 */
package app.about.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.autoclear.autoCleared
import app.chat.helper.getResString
import app.fragment.BaseFragment
import app.core.feature.api.ApiUrls
import app.route.RouteNavigator
import app.svga.dialog.args.ArgsBundles
import app.ui.item.createItem
import app.util.ActivityUtils
import cn.seltarel.venus.R
import app.ui.binding.AboutBinding as FragmentAboutVenusBinding

/**
 * 关于页面
 */
class AboutVenusFragment : BaseFragment() {
    val mBinding by autoCleared { FragmentAboutVenusBinding.inflate(layoutInflater) }
    override fun createContentView(inflater: LayoutInflater): View? {
        return mBinding.root
    }

    /**
     * Runs from onViewCreated because requireView() throws until the view exists. Each row is
     * wrapped by createItem, and its click navigates to the web route with one URL from ApiUrls.
     */
    fun setupItems() {
        createItem(requireView(),
            R.id.version_layout,
            R.string.about_version).let {
            it.setItemClickListener {
                RouteNavigator.navigate("/web/activity", ArgsBundles.createWebUrlArgs(ApiUrls.UrlConstants.versionInfo))
            }
        }

        createItem(requireView(),
            R.id.agreement_layout,
            R.string.about_title_user_agreement).let {
            it.setItemClickListener {
                RouteNavigator.navigate("/web/activity", ArgsBundles.createWebUrlArgs(ApiUrls.UrlConstants.userAgreement))
            }
        }
    }

    fun setupTitleBar() {
        mBinding.aboutTitleBarIn.apply {
            // Sizes the status bar spacer to the real status bar height so the title sits below
            // it.
            statusBarView.layoutParams.height = ActivityUtils.statusBarHeight(context)
            titleView.text = getResString(R.string.about_title)
            backButton.setOnClickListener {
                activity?.finish()
            }
        }
    }

    fun showVersion() {
        mBinding.aboutVenusVersionTxt.setText(getString(R.string.about_version_name, requireContext().packageManager
            .getPackageInfo(requireContext().packageName, 0)
            .versionName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTitleBar()
        showVersion()
        setupItems()
    }
}
