package app.net;

import android.text.TextUtils;

import app.toast.ToastUtils;

/**
 * Receives an ApiClient request's result. onError gets the server's error, or null when the request
 * got no answer; by default it shows the server's message.
 */
public class ResultCallback<T> {

    public void onSuccess(T result) {
    }

    public void onError(ApiException e) {
        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
            ToastUtils.showToast(e.getMessage());
        }
    }

    public void onComplete() {
    }
}
