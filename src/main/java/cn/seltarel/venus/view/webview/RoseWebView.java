package cn.seltarel.venus.view.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The app's web view for its H5 pages (WebViewActivity and the pop-up WebDialogFragment). Pages
 * get JavaScript, since the screens answer them through "javascript:" calls. The host screen
 * passes its activity and a listener for what a page asks of the app; no page-to-app bridge is
 * registered here, so isJsInject stays false.
 */
public class RoseWebView extends WebView {

    /** What a page asks of the app. */
    public interface ETWebViewListener {
        void onStateChanged(int state);

        void onMessage(String key);

        void onAuthRequested();

        void onShare(String type, String title, String content, String link);
    }

    public boolean isJsInject;
    public boolean isNeedReceive;
    public Activity activity;
    public ETWebViewListener listener;

    public RoseWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public RoseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    public void setIsNeedReceive(boolean needReceive) {
        isNeedReceive = needReceive;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setETWebViewListener(ETWebViewListener listener) {
        this.listener = listener;
    }
}
