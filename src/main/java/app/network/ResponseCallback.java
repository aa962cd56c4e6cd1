package app.network;

import app.base.net.callback.HttpCallback;

/**
 * The HttpCallback that presenters and models hand to the Retrofit stack. A server error and a
 * failed call (no answer: empty code and message) both reach onFailure(code, message), neither
 * null. A plain instance just runs the request.
 */
public class ResponseCallback<T> extends HttpCallback<T> {

    @Override
    public void onError(String des, String code) {
        onFailure(code, des != null ? des : "");
    }

    @Override
    public void onFailure() {
        onFailure("", "");
    }

    public void onFailure(String code, String message) {
    }
}
