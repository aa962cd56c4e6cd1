/*
 * Shows a web page in a RoseWebView inside a dialog, whose theme, gravity and window size come
 * from query parameters of the start URL. onCreate restores the URL and registers on EventBus.
 * onCreateView inflates the binding. onViewCreated wires the web clients, loads the page and joins
 * OrderChecker's listeners, and onDestroyView and onDestroy undo these steps. Page navigations are
 * screened in order: in-app commands, app routes, normal web loading, and other schemes handed to
 * external apps. An auth request from the page goes out through ShareHelper, returns as a
 * LoginInfo2 EventBus event, and the fetched user info is passed back to the page through
 * JavaScript.
 */
package app.contract.dialog

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.webkit.GeolocationPermissions
import android.webkit.WebView
import androidx.fragment.app.FragmentManager
import app.chat.helper.dpToPx
import app.dialog.BaseDialogFragment
import app.order.OrderChecker
import app.order.ToggleListener
import app.room.data.LoginInfo2
import app.route.RouteNavigator
import app.ui.binding.WebViewBinding
import app.util.JsonBuilder
import app.core.common.net.callback.ResultCallback2
import app.util.ScreenUtils
import app.util.AppUtils.hideKeyboard
import app.util.AppUtils.setRoundCorner
import app.web.adapter.WebChromeClientAdapter
import app.web.adapter.WebViewClientAdapter
import app.share.ShareHelper
import app.wxlogin.WeChatApi
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.WXUserInfoBean
import cn.seltarel.venus.view.webview.RoseWebView
import kotlin.math.min
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * startUrl is mutable so that onCreate can replace the constructor value with the one saved in the
 * instance state.
 */
class WebDialogFragment(private var startUrl: String? = null) : BaseDialogFragment(), View.OnClickListener, ToggleListener {
    private var viewCache: HashMap<Any, Any>? = null
    private var pageTitle: String? = null
    private var paused = false
    private lateinit var binding: WebViewBinding
    private var progressAnimator: ValueAnimator? = null
    /**
     * Holds the URL of the last failed load. Starting from "" means the first error for any real
     * URL takes the retry branch in onReceivedError.
     */
    private var currentUrl: String? = ""

    private class WebViewCallback : RoseWebView.ETWebViewListener {
        override fun onShare(type: String?, title: String?, content: String?, link: String?) {}
        override fun onStateChanged(state: Int) {}
        override fun onMessage(key: String?) {}
        /**
         * The state string sent here must match the unionId that onEventAuthSuccess checks before
         * it fetches user info.
         */
        override fun onAuthRequested() {
            ShareHelper.getInstance().sendAuthRequest("WX_STATE_GET_AUTH_AND_USERINFO")
        }
    }

    private fun initViews() {
        setRoundCorner(binding.webView, dpToPx(10).toFloat(), Color.WHITE)
        binding.ivBack.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)
        // Both buttons are shown only when the start URL contains these exact substrings anywhere,
        // including inside the path or another parameter's value.
        binding.ivBack.visibility = if (startUrl?.contains("lb=1") == true) View.VISIBLE else View.GONE
        binding.ivClose.visibility = if (startUrl?.contains("rc=1") == true) View.VISIBLE else View.GONE
        binding.llNodata.setOnClickListener(this)
        binding.webView.setIsNeedReceive(true)
        binding.webView.setActivity(activity)
        binding.webView.setETWebViewListener(WebViewCallback())
        binding.webView.setWebViewClient(object : WebViewClientAdapter() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                progressAnimator!!.cancel()
            }
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The animator is created after the first loadUrl call, so a page start that fires
                // before then skips the restart.
                val animator = progressAnimator ?: return
                animator.cancel()
                animator.start()
            }
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // The same URL failing twice in a row shows the tap-to-retry view. A different URL
                // gets one automatic reload first. For example, a first failure of page A reloads
                // A and records it, and a second failure of A shows llNodata.
                if (currentUrl == failingUrl) {
                    binding.llNodata.visibility = View.VISIBLE
                } else {
                    binding.llNodata.visibility = View.GONE
                    loadUrlIfNotApk(binding.webView, failingUrl)
                }
                currentUrl = failingUrl
            }
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Returning true in any branch stops the WebView from loading the URL itself.
                if (handleUrlCommand(url)) return true
                if (RouteNavigator.isAllowedUrl(url)) {
                    RouteNavigator.openPath(url)
                    return true
                }
                if (Patterns.WEB_URL.matcher(url).matches()) {
                    return super.shouldOverrideUrlLoading(view, url)
                } else {
                    // Non-web schemes are handed to other apps
                    try {
                        val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return true
                }
            }
        })
        binding.webView.setWebChromeClient(object : WebChromeClientAdapter() {
            override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
                // Location access is granted only to the start URL's own origin and is not
                // retained, so each later request goes through this check again.
                callback.invoke(origin, isStartOrigin(origin), false)
                super.onGeolocationPermissionsShowPrompt(origin, callback)
            }
            override fun onReceivedTitle(webView: WebView, title: String) {
                super.onReceivedTitle(webView, title)
                pageTitle = title
            }
        })
        if (startUrl != null) {
            loadUrlIfNotApk(binding.webView, startUrl)
        }
        progressAnimator = ValueAnimator.ofFloat(0f, 1f)
        progressAnimator?.duration = 3000
        progressAnimator?.interpolator = AccelerateDecelerateInterpolator()
        progressAnimator?.start()
    }

    private fun parseDisplayFlags() {
        if (TextUtils.isEmpty(startUrl)) {
            dismiss()
            return
        }
        if (!TextUtils.isEmpty(startUrl)) {
            startUrl!!.contains("is_full_screen=1")
            startUrl!!.contains("color=1")
        }
    }

    /**
     * The dialog counts as a popup only when the popup parameter is exactly "2". This choice sets
     * both the theme and the window gravity.
     */
    private val isPopup: Boolean
        get() = TextUtils.equals(Uri.parse(startUrl).getQueryParameter("popup"), "2")

    private fun goBackOrClose() {
        if (binding.webView.canGoBack()) binding.webView.goBack() else dismiss()
    }

    private fun isStartOrigin(origin: String?): Boolean {
        if (startUrl.isNullOrEmpty() || origin.isNullOrEmpty()) return false
        val start = Uri.parse(startUrl)
        val requested = Uri.parse(origin)
        return start.scheme?.equals(requested.scheme, ignoreCase = true) == true &&
            start.host?.equals(requested.host, ignoreCase = true) == true &&
            start.port == requested.port
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        parseDisplayFlags()
        binding = WebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        try {
            (binding.webView.parent as? ViewGroup)?.removeView(binding.webView)
            binding.webView.stopLoading()
            binding.webView.webChromeClient = null
            binding.webView.webViewClient = null
            binding.webView.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        OrderChecker.getInstance().removeListener(this)
        super.onDestroyView()
        clearViewCache()
    }

    override fun onPause() {
        super.onPause()
        try {
            // The pause is applied through reflection on the runtime class. paused is set only if
            // the call succeeds, so onResume resumes only a WebView that was actually paused.
            val method = binding.webView.javaClass.getMethod("onPause")
            method.invoke(binding.webView)
            paused = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        if (paused) {
            try {
                val method = binding.webView.javaClass.getMethod("onResume")
                method.invoke(binding.webView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Runs on every resume, whether or not a pause happened.
        hideKeyboard(binding.webView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A dialog that the system rebuilds gets its page back before the theme reads it.
        startUrl = savedInstanceState?.getString("url") ?: startUrl
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This saved value is what onCreate reads back when the fragment is recreated.
        outState.putString("url", startUrl)
    }

    private fun clearViewCache() {
        if (viewCache != null) viewCache!!.clear()
    }

    /**
     * Matches whole URLs exactly. "pop" closes the dialog, and "back" goes back in history or
     * closes the dialog when there is none.
     */
    private fun handleUrlCommand(url: String?): Boolean {
        if (TextUtils.equals(url, "wlpeanut://webview/pop")) {
            dismiss()
            return true
        } else if (TextUtils.equals(url, "wlpeanut://webview/back")) {
            goBackOrClose()
            return true
        }
        return false
    }

    override fun adjustLayoutParams(attributes: WindowManager.LayoutParams) {
        super.adjustLayoutParams(attributes)
        val uri = Uri.parse(startUrl)
        val ratioStr = uri.getQueryParameter("ratio")
        val wpStr = uri.getQueryParameter("wp")
        var widthPercent = 1f
        if (wpStr != null) {
            // An unparsable wp falls back to full width, while an unparsable ratio keeps the 0.6
            // default.
            try { widthPercent = wpStr.toFloat() } catch (e: Exception) { widthPercent = 1f }
        }
        var heightRatio = 0.6f
        if (ratioStr != null) {
            try { heightRatio = ratioStr.toFloat() } catch (e: Exception) { }
        }
        val screenWidth = ScreenUtils.getScreenWidth(requireContext())
        val screenHeight = ScreenUtils.getScreenHeight(requireContext())
        // A partial width is capped at 300dp. For example, with a 1080px screen, wp=0.8 and 300dp
        // equal to 900px, the width is min(864, 900) = 864. The height is then 864 × 0.6 = 518.
        // Without wp, the window is 1080 wide and 648 tall.
        val windowWidth = if (widthPercent == 1f) screenWidth else min((widthPercent * screenWidth).toInt(), ScreenUtils.dp2px(requireContext(), 300f))
        var windowHeight = ((if (widthPercent == 1f) screenWidth.toFloat() else windowWidth.toFloat()) * heightRatio).toInt()
        // A large ratio could make the window taller than the screen, so the height is clamped to
        // the screen height.
        if (windowHeight > screenHeight) {
            windowHeight = screenHeight
        }
        attributes.width = windowWidth
        attributes.height = windowHeight
        attributes.gravity = if (isPopup) Gravity.CENTER else Gravity.BOTTOM
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        OrderChecker.getInstance().addListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_nodata -> {
                binding.llNodata.visibility = View.GONE
                loadUrlIfNotApk(binding.webView, currentUrl)
            }
            R.id.iv_back -> goBackOrClose()
            R.id.iv_close -> dismiss()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventAuthSuccess(loginInfo: LoginInfo2?) {
        if (loginInfo != null && "WX_STATE_GET_AUTH_AND_USERINFO" == loginInfo.unionId && !TextUtils.isEmpty(loginInfo.accessToken) && !TextUtils.isEmpty(loginInfo.openId)) {
            WeChatApi(this).fetchWeChatUserInfo(requireContext(), loginInfo.openId, loginInfo.accessToken, object: ResultCallback2<WXUserInfoBean>() {
                override fun onSuccess(data: WXUserInfoBean) {
                    val builder = JsonBuilder.create()
                    builder.put("openId", data.openid)
                    builder.put("accessToken", loginInfo.accessToken)
                    builder.put("nickName", data.nickname)
                    builder.put("avatar", data.headimgurl)
                    val json = builder.getJson().toString()
                    // Calls the page's successCallback with a JSON object holding openId,
                    // accessToken, nickName and avatar.
                    binding.webView.loadUrl("javascript:successCallback($json)")
                }
            })
        }
    }

    @SuppressLint("DefaultLocale")
    private fun loadUrlIfNotApk(webView: RoseWebView, url: String?) {
        val idx = url?.indexOf("?") ?: -1
        var path = ""
        if (idx != -1) {
            if (url != null) {
                path = url.substring(0, idx)
            }
        } else if (url != null) {
            path = url
        }
        if (!path.toLowerCase().endsWith(".apk")) {
            webView.loadUrl(url)
        }
    }

    /**
     * OrderChecker calls this between onViewCreated and onDestroyView, and a true state reloads
     * the start page.
     */
    override fun onStateChanged(state: Boolean) {
        if (state && startUrl != null) {
            loadUrlIfNotApk(binding.webView, startUrl)
        }
    }

    override fun getDialogTheme(): Int {
        return if (isPopup) R.style.WebDialog else R.style.WebDialogFullScreen
    }

    /**
     * Returns 0 because onCreateView inflates the binding directly.
     */
    override fun getLayoutResId(): Int = 0

    companion object {
        fun show(url: String?, fm: FragmentManager) {
            // Any dialog already shown under this tag is dismissed first, so at most one instance
            // added through this method is visible at a time.
            val dialog = fm.findFragmentByTag(WebDialogFragment::class.java.name)
            (dialog as? WebDialogFragment)?.dismiss()
            WebDialogFragment(url).show(fm, WebDialogFragment::class.java.name)
        }
    }
}
