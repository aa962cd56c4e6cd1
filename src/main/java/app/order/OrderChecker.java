/*
 * Checks the server for the outcome of one order and reports a boolean to the registered
 * ToggleListeners. checkOrder sends CHECK_ORDER with the order id, and RetryHandler resubscribes
 * after errors unless the error code is in retryCodes. A final answer, or a failure, goes through
 * notifyListeners. One instance exists, created lazily by InstanceHolder on the first getInstance
 * call.
 */
package app.order;

import android.content.Context;

import cn.seltarel.venus.MainApplication;
import cn.seltarel.venus.bean.CheckResult;

import app.core.feature.api.ApiUrls;
import app.request.RequestParams;
import app.room.data.GiftBanner;
import app.http.client.ApiClient;
import app.http.client.TypedRequest;
import app.core.common.net.callback.ResultCallback2;
import app.net.ApiException;
import app.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OrderChecker {

    // 重试时单独处理的错误码
    private List<Integer> retryCodes = new ArrayList<>();

    private OrderChecker() {
        // Errors carrying any of these codes stop the retry loop at once and reach onError.
        retryCodes.add(1005);
        retryCodes.add(1001);
        retryCodes.add(6300);
        retryCodes.add(6301);
        retryCodes.add(6302);
        retryCodes.add(6303);
        retryCodes.add(6304);
        retryCodes.add(6305);
    }

    public static OrderChecker getInstance() {
        return InstanceHolder.instance;
    }

    public void checkOrder(Context context, long lastOrderId) {
        // An id of 0 is reported as a failure straight away, without a network call.
        if (lastOrderId == 0) {
            notifyListeners(false);
        } else {
            RequestParams.RequestParamsBuilder paramsBuilder = new RequestParams.RequestParamsBuilder();
            paramsBuilder.put("order_id", lastOrderId);
            Map<String, Object> params = paramsBuilder.build(context);
            io.reactivex.Observable checkRequest = ApiClient.getInstance().request(ApiUrls.CHECK_ORDER, params, new TypedRequest(CheckResult.class));
            // delay holds the response for one second before it is delivered. retryWhen
            // resubscribes to the whole request whenever RetryHandler emits.
            ApiClient.getInstance().subscribe(checkRequest.delay(1, TimeUnit.SECONDS).retryWhen(new RetryHandler()), new ResultCallback2<CheckResult>() {
                @Override
                public void onSuccess(CheckResult checkResult) {
                    super.onSuccess(checkResult);
                    boolean success = checkResult.success();
                    notifyListeners(success);
                    // The GiftBanner event is posted after every response that arrives, whether
                    // success() is true or false.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new GiftBanner());
                }

                @Override
                public void onError(ApiException exception) {
                    super.onError(exception);
                    notifyListeners(false);
                }
            });
        }
    }

    private class RetryHandler implements io.reactivex.functions.Function<io.reactivex.Observable<Throwable>, io.reactivex.ObservableSource<?>> {
        @Override
        public io.reactivex.ObservableSource<?> apply(io.reactivex.Observable<Throwable> throwableObservable) {
            // Each error is mapped on its own: an ApiException with a listed code is passed on as
            // an error. Any other error emits after a two-second timer, which triggers another
            // attempt. No attempt count is kept, so such errors keep repeating the request.
            return throwableObservable.flatMap((io.reactivex.functions.Function<Throwable, io.reactivex.ObservableSource<?>>) throwable -> {
                if (throwable instanceof ApiException) {
                    ApiException e = (ApiException) throwable;
                    if (retryCodes.contains(e.getCode())) {
                        return io.reactivex.Observable.error(throwable);
                    }
                }
                return io.reactivex.Observable.timer(2, TimeUnit.SECONDS);
            });
        }
    }

    private static class InstanceHolder {
        static OrderChecker instance = new OrderChecker();
    }

    private List<ToggleListener> listeners = new ArrayList<>();

    public void addListener(ToggleListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ToggleListener listener){
        listeners.remove(listener);
    }

    private void notifyListeners(boolean success) {
        if (success) {
            // The toast appears only on success, before any listener runs.
            ToastUtils.showToast(MainApplication.getAppContext(), "");
        }

        for (ToggleListener l : listeners) {
            // Null entries are skipped. A listener added twice is called twice, because
            // addListener does not check for duplicates.
            if (l != null) {
                l.onStateChanged(success);
            }
        }
    }

}
