/*
 * Asks an update endpoint whether a newer build exists and shows an update dialog when it does.
 * checkUpdate builds the request parameters, sends them through the shared ApiClient, and routes
 * the reply to a wrapped callback that compares the returned version code with the installed one.
 * The returned Disposable lets the caller cancel the request.
 */
package app.download;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import app.request.RequestParams;
import app.util.AppUtils;
import app.util.Callback;
import app.core.common.net.callback.ResultCallback2;
import app.http.client.ApiClient;
import app.http.client.TypedRequest;
import app.net.ApiException;
import app.util.net.subscriber.CallbackWrapper;
import cn.seltarel.venus.bean.UpdateBean;
import cn.seltarel.venus.update.UpdateDialog;

import java.util.Map;

public class UpdateChecker {

    /** The system property holding the update check's URL (the tests point it at the server stand-in). */
    public static final String UPDATE_URL_PROPERTY = "venus.update.url";

    /**
     * A null bean shows nothing.
     */
    public final void showUpdateDialog(FragmentManager fragmentManager, UpdateBean updateBean) {
        if (null != updateBean) {
            UpdateDialog.show(fragmentManager, updateBean);
        }
    }

    public io.reactivex.disposables.Disposable checkUpdate(final Context context, final FragmentManager fragmentManager, final Callback<UpdateBean> callback) {

        Map<String, Object> params = new RequestParams.RequestParamsBuilder().build(context);
        params.put("pkg", context.getPackageName());
        params.put("dev", "android_phone");
        params.put("epid", "YOUR_EPID");

        CallbackWrapper<UpdateBean> wrapper = new CallbackWrapper<>(new ResultCallback2<UpdateBean>() {
            @Override
            public void onSuccess(UpdateBean updateBean) {
                // Only a strictly greater server version counts as an update. For example, with
                // 120 installed, a reply of 121 shows the dialog and calls onSuccess, while 120 or
                // lower calls onStart instead.
                long versionCode = AppUtils.getVersionInfo(context).versionCode;
                if (updateBean.vercode > versionCode) {
                    showUpdateDialog(fragmentManager, updateBean);
                    if (callback != null) {
                        callback.onSuccess(updateBean);
                    }
                } else {
                    if (callback != null) {
                        callback.onStart();
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                // After the parent callback's own error handling, an error ends the same way as
                // "no update", with onStart.
                super.onError(e);
                if (callback != null) {
                    callback.onStart();
                }
            }
        });

        // Uses the system property when it is set, and otherwise the built-in URL.
        return ApiClient.getInstance().request(System.getProperty(UPDATE_URL_PROPERTY, "http://marketing.example/api/ckver/v1"),
                params, new TypedRequest(UpdateBean.class))
                .subscribe(wrapper.onNextConsumer, wrapper.onErrorConsumer, wrapper.onCompleteAction);
    }
}
