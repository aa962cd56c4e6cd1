package app.web.adapter;

import android.webkit.WebChromeClient;

/**
 * The WebChromeClient that the app's web pages subclass, overriding only what they need.
 */
public class WebChromeClientAdapter extends WebChromeClient {
}
