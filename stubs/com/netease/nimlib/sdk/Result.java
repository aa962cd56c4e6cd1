// Part of the in-process stand-in for the NetEase IM SDK (not an SDK class): a finished call's result,
// handed to the callback as soon as one is set. Calls run in-process, so they finish before the caller sets its callback.
package com.netease.nimlib.sdk;

public class Result<T> implements AbortableFuture<T> {

    public final int code;
    public final T value;

    public Result(int code, T value) {
        this.code = code;
        this.value = value;
    }

    public static <T> Result<T> ok(T value) {
        return new Result<>(ResponseCode.RES_SUCCESS, value);
    }

    public static <T> Result<T> failed(int code) {
        return new Result<>(code, null);
    }

    @Override
    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        if (code == ResponseCode.RES_SUCCESS) {
            callback.onSuccess(value);
        } else {
            callback.onFailed(code);
        }
    }

    @Override
    public boolean abort() {
        return false;
    }
}
