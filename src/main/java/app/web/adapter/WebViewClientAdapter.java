package app.web.adapter;

import android.webkit.WebViewClient;

/**
 * The WebViewClient that the app's web pages subclass, overriding only what they need.
 */
public class WebViewClientAdapter extends WebViewClient {
}
