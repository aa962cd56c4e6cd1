/*
 * Shows one web page in a RoseWebView, set up from intent extras that are read before the layout
 * is inflated. parseIntent fills url, title and the display flags, then initViews wires the
 * header, the error view and the web clients and starts loading. The lifecycle overrides pause,
 * resume and destroy the WebView. shouldOverrideUrlLoading filters each navigation: custom
 * pop/back URLs close the activity or go back, routable URLs go to RouteNavigator, web URLs load
 * in place, and anything else is handed to another app. A main-looper handler runs a delayed host
 * check after a page finishes, and an EventBus subscription turns a finished auth login into a
 * JavaScript callback in the page.
 */
package cn.seltarel.venus;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.GeolocationPermissions;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.seltarel.base.activity.BaseActivity;
import cn.seltarel.base.view.IconButtonTextView;
import cn.seltarel.venus.bean.WXUserInfoBean;
import cn.seltarel.venus.view.webview.RoseWebView;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.util.AppUtils;
import app.util.JsonBuilder;
import app.net.ResultCallback;
import app.toast.ToastUtils;
import app.room.data.LoginInfo2;
import app.route.RouteNavigator;
import app.web.adapter.WebChromeClientAdapter;
import app.web.adapter.WebViewClientAdapter;
import app.share.ShareHelper;
import app.wxlogin.WeChatApi;

import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
@Route(path = "/web/activity")
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    public TextView titleView;
    public RoseWebView webView;
    public LinearLayout errorLayout;

    public String title = "";
    public String url = "";
    /**
     * Set in parseIntent when the URL contains "is_full_screen=1"; it hides the header and drops
     * the status bar placeholder.
     */
    public boolean fullScreen = false;// 是否全屏沉浸模式
    public boolean colorMode = false;
    public boolean styleMode = false;
    /**
     * The last URL that failed to load; it lets onReceivedError show the error view only on a
     * repeated failure, and the retry tap reloads it.
     */
    public String lastError = "";

    public ValueAnimator progressAnimator;

    /**
     * These keep their defaults (1 for mode, 0 for isAnchor) when the intent lacks the extra; the
     * strings are set to "" when missing.
     */
    public int isAnchor = 0;
    public int mode = 1;
    public String position = "";
    public String args = "";
    public String c_m = "";

    /**
     * Set only after the reflective onPause succeeds, so onResume resumes only a WebView that was
     * actually paused.
     */
    public boolean paused = false;
    /**
     * Read from the "domain" extra and may be null; while it is empty, no host check is scheduled
     * or acted on.
     */
    public String domain = "";
    /**
     * Set once by the handler's host check; after that onPageFinished schedules no more checks.
     */
    public boolean redirectHandled = false;

    @Override
    public boolean shouldAddStatusBarPlaceholder() {
        return !fullScreen;
    }

    @Override
    public boolean isStatusBarPaddingEnabled() {
        return true;
    }

    @Override
    public boolean isStatusBarDarkFont() {
        // styleMode comes from "style=1" in the URL and switches the status bar to light text.
        return !styleMode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; parseIntent must run before
        // setContentView and initViews because header visibility and the back button type depend
        // on the flags it sets.
        EventBus.getDefault().register(this);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        parseIntent();
        setContentView(R.layout.activity_web_view);
        initViews();
    }

    public final void initViews() {
        ViewGroup headerContainer = findViewById(R.id.bar_container);
        IconButtonTextView back = findViewById(R.id.bar_back);
        back.setOnClickListener(this);
        if (fullScreen) {
            headerContainer.setVisibility(View.GONE);
        } else {
            // colorMode ("color=1" in the URL) picks button type 1, otherwise 3.
            back.setButtonType(colorMode ? 1 : 3);
            headerContainer.setVisibility(View.VISIBLE);
        }

        titleView = findViewById(R.id.web_title);
        titleView.setText(title);

        errorLayout = findViewById(R.id.webview_fail_layout);
        errorLayout.setOnClickListener(this);

        webView = findViewById(R.id.web_view);
        webView.setIsNeedReceive(true);
        webView.setActivity(this);
        webView.setETWebViewListener(new RoseWebView.ETWebViewListener() {
            @Override
            public void onStateChanged(int state) {

            }

            @Override
            public void onMessage(String key) {

            }

            @Override
            public void onAuthRequested() {
                // The state string sent here comes back in LoginInfo2.unionId, and
                // onEventAuthSuccess matches on it.
                ShareHelper.getInstance().sendAuthRequest("WX_STATE_GET_AUTH_AND_USERINFO");
            }

            @Override
            public void onShare(String type, String title, String content, String link) {
            }
        });

        webView.setWebViewClient(new WebViewClientAdapter() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A new page start cancels any pending host check (what 1000), but only while the
                // view's isJsInject is false.
                if (!webView.isJsInject) {
                    // 清除域名检测超时
                    handler.removeMessages(1000);
                }
                // progressAnimator is only assigned after the first loadPage call, hence the null
                // check before restarting it.
                if (progressAnimator != null) {
                    progressAnimator.cancel();
                    progressAnimator.start();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressAnimator.cancel();
                if (!webView.canGoBack() && !TextUtils.isEmpty(domain) && url.startsWith("http")) {
                    if (!isSameHost(WebViewActivity.this.url, url) && !redirectHandled) {
                        handler.removeMessages(1000);
                        Message msg = handler.obtainMessage();
                        msg.what = 1000;
                        msg.obj = url;
                        handler.sendMessageDelayed(msg, 1500);
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String str, String failingUrl) {
                super.onReceivedError(view, errorCode, str, failingUrl);
                // 至少两次才出错误页
                if (lastError.equals(failingUrl)) {
                    errorLayout.setVisibility(View.VISIBLE);
                } else {
                    errorLayout.setVisibility(View.GONE);
                    loadPage(webView, failingUrl);
                }
                lastError = failingUrl;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Order matters: custom pop/back URLs first, then app routes, then plain web URLs,
                // which load in the WebView.
                if (handleCustomScheme(url)) {
                    return true;
                }
                if (RouteNavigator.isAllowedUrl(url)) {
                    RouteNavigator.openPath(url);
                    return true;
                }
                if (Patterns.WEB_URL.matcher(url).matches()) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                try {
                    // Any other scheme goes to an external activity in a new task; if launching
                    // throws, the error is logged and the URL is still consumed.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClientAdapter() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title replaces the title passed in the intent.
                WebViewActivity.this.title = title;
                titleView.setText(WebViewActivity.this.title);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                if (callback != null) {
                    // The choice is passed with retain set to false, so it is not remembered;
                    // dismissing the dialog counts as a denial.
                    new AlertDialog.Builder(WebViewActivity.this)
                            .setMessage("Allow location access for " + origin + "?")
                            .setPositiveButton(android.R.string.ok, (d, w) -> callback.invoke(origin, true, false))
                            .setNegativeButton(android.R.string.cancel, (d, w) -> callback.invoke(origin, false, false))
                            .setOnCancelListener(d -> callback.invoke(origin, false, false))
                            .show();
                }
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });

        if (!isAllowedUrl(url) && webView != null) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        if (url != null) {
            loadPage(webView, url);
        }
        // Runs from 0 to 1 over 3000 ms, accelerating then decelerating; it restarts on each page
        // start and is cancelled on page finish.
        progressAnimator = ValueAnimator.ofFloat(0, 1);// 如果要定制显示进度，这里调整时间
        progressAnimator.setDuration(3000);
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        progressAnimator.start();
    }

    public final void parseIntent() {
        // A missing or empty title becomes "", while url and domain may stay null.
        title = getIntent().getStringExtra("webTitle");
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        url = getIntent().getStringExtra("webUrl");

        mode = getIntent().getIntExtra("md", mode);
        isAnchor = getIntent().getIntExtra("is_anchor", isAnchor);
        position = getIntent().getStringExtra("pos");
        if (TextUtils.isEmpty(position)) {
            position = "";
        }
        args = getIntent().getStringExtra("args");
        if (TextUtils.isEmpty(args)) {
            args = "";
        }
        c_m = getIntent().getStringExtra("c_m");
        if (TextUtils.isEmpty(c_m)) {
            c_m = "";
        }
        domain = getIntent().getStringExtra("domain");

        // Without a webUrl extra, the intent's data URI is used as the page address.
        if (url == null) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                url = uri.toString();
            }
        }
        if (TextUtils.isEmpty(url)) {// 数据非法则直接退出
            finish();
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            // Flags are plain substring checks on the full URL, so "...?is_full_screen=1&color=1"
            // sets both fullScreen and colorMode.
            fullScreen = url.contains("is_full_screen=1");//全屏沉浸
            colorMode = url.contains("color=1");
            styleMode = url.contains("style=1");
        }
    }

    @Override
    public void onDestroy() {
        // Teardown is wrapped in try so that a failure is logged and super.onDestroy still runs.
        EventBus.getDefault().unregister(this);
        try {
            if (webView != null) {
                ViewGroup vg = ((ViewGroup) (webView.getParent()));
                vg.removeView(webView);     // 1. 首先从父布局中移除 webView
                webView.stopLoading();     // 2. 然后停止加载
                webView.setWebChromeClient(null);     // 3. 移除相关监听
                webView.setWebViewClient(null);
                webView.destroy();     // 4. 销毁 WebView
                webView = null;// 5. 将 webView 设置为 null
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (webView != null) {
                Class<?> clazz = webView.getClass();
                // Looks up the public onPause on the view's runtime class and calls it; any lookup
                // or call failure is only logged.
                Method onPause = clazz.getMethod("onPause");
                onPause.invoke(webView);
                paused = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (webView != null && paused) {
                Class<?> clazz = webView.getClass();
                Method onResume = clazz.getMethod("onResume");
                onResume.invoke(webView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (webView != null) {
            // The keyboard is hidden on every resume, whether or not the view was paused.
            AppUtils.hideKeyboard(webView);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAuthSuccess(LoginInfo2 loginInfo) {
        // Only events carrying the auth state string with a non-empty access token and openId are
        // handled; others are ignored.
        if (loginInfo != null && "WX_STATE_GET_AUTH_AND_USERINFO".equals(loginInfo.unionId)
                && !TextUtils.isEmpty(loginInfo.accessToken) && !TextUtils.isEmpty(loginInfo.openId)) {
            new WeChatApi(this).fetchWeChatUserInfo(activity, loginInfo.openId, loginInfo.accessToken, new ResultCallback<WXUserInfoBean>() {
                @Override
                public void onSuccess(WXUserInfoBean wxUserInfoBean) {
                    // The webView check matters because the activity may be destroyed before the
                    // user-info request returns.
                    if (wxUserInfoBean != null && webView != null) {
                        JsonBuilder builder = JsonBuilder.create();
                        builder.put("openId", wxUserInfoBean.openid);
                        builder.put("accessToken", loginInfo.accessToken);
                        builder.put("nickName", wxUserInfoBean.nickname);
                        builder.put("avatar", wxUserInfoBean.headimgurl);
                        String json = builder.getJson().toString();
                        // Sends openId, accessToken, nickName and avatar as a JSON object to the
                        // page's global successCallback.
                        webView.loadUrl("javascript:successCallback(" + json + ")");
                    }
                }
            });
        }
    }

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after finish() are dropped.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 1000:
                    // 域名检测
                    String onPageFinishUrl = (String) msg.obj;
                    // Unlike isSameHost, this is a substring test of the finished URL against the
                    // domain extra; a URL without it marks redirectHandled the first time.
                    if (!TextUtils.isEmpty(onPageFinishUrl) && !TextUtils.isEmpty(domain) && !onPageFinishUrl.contains(domain)) {
                        if (!redirectHandled) {
                            JSONObject json = new JSONObject();
                            try {
                                json.put("redirect_url", onPageFinishUrl);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            redirectHandled = true;
                        }
                    }
                    break;
                case 4:
                    ToastUtils.showToast(WebViewActivity.this, R.string.net_error);
                    break;
                default:
            }
        }
    };

    public final boolean isSameHost(String url1, String url2) {
        try {
            URL orgUrl = new URL(url1);
            URL finishUrl = new URL(url2);
            return TextUtils.equals(orgUrl.getHost(), finishUrl.getHost());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return false;
    }

    public final boolean handleCustomScheme(String url) {
        boolean ret = false;
        // Exact string match, so a query or fragment on either URL does not match.
        if (TextUtils.equals(url, "wlpeanut://webview/pop")) {
            finish();
            ret = true;
        } else if (TextUtils.equals(url, "wlpeanut://webview/back")) {
            navigateBack();
            ret = true;
        }
        return ret;
    }

    public final boolean isAllowedUrl(String url) {
        return true;
    }

    /**
     * Shared by the back bar button and the custom back URL: step back in history, or close on the
     * first page.
     */
    public void navigateBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * 加载url，apk链接不加载
     */
    public void loadPage(RoseWebView webView, String url) {
        int index = url.indexOf("?");
        String purePath = index != -1 ? url.substring(0, index) : url;
        if (!purePath.toLowerCase().endsWith(".apk")) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_back:
                navigateBack();
                break;
            case R.id.webview_fail_layout:
                // Retries the last failing URL; lastError still holds it, so one more failure
                // shows the error view right away.
                errorLayout.setVisibility(View.GONE);
                loadPage(webView, lastError);
                break;
            default:
                break;
        }
    }

    // 系统返回键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 这是一个监听用的按键的方法，keyCode 监听用户的动作，如果是按了返回键，同时Webview要返回的话，WebView执行回退操作，因为mWebView.canGoBack()返回的是一个Boolean类型，所以我们把它作为了一个判断条件
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            // Both back-key branches consume the event, so only other keys reach super.
            webView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
