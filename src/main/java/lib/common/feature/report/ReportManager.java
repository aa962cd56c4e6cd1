/*
 * A process-wide singleton that keeps the keys of open report dialogs in a set and posts submitted
 * reports. submit drops the key first, even when the body then fails checkParams. It then posts
 * the body as JSON and shows a toast with the outcome; the returned Long id is not used.
 */
package lib.common.feature.report;

import java.util.HashSet;
import java.util.Set;

import app.http.client.ApiClient;
import app.http.client.TypedRequest;
import app.json.JsonUtil;
import app.net.ApiException;
import app.net.ResultCallback;
import app.toast.ToastUtils;
import cn.seltarel.venus.bean.ReportBody;

/**
 * The reports that ReportDialog opens: a shown report stays open under its key until it is
 * cancelled or submitted; a submitted one is sent to the server (api/auth/report).
 */
public final class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();

    private final Set<Long> openReports = new HashSet<>();

    private ReportManager() {
    }

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public synchronized void onReportShown(long key) {
        openReports.add(key);
    }

    public synchronized void onReportCanceled(long key) {
        openReports.remove(key);
    }

    public void submit(long key, ReportBody body) {
        // Only the set is guarded; the check and the network call run outside the lock.
        synchronized (this) {
            openReports.remove(key);
        }
        // An incomplete body only shows a prompt to pick a reason, and nothing is sent.
        if (!body.checkParams()) {
            ToastUtils.showToast("请选择举报原因");
            return;
        }
        ApiClient.getInstance().post("api/auth/report", JsonUtil.toJson(body), null,
                new TypedRequest<>(Long.class), new ResultCallback<Long>() {
                    @Override
                    public void onSuccess(Long reportId) {
                        ToastUtils.showToast("举报已提交");
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }
}
