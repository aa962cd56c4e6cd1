/*
 * Runs a queue of download tasks kept in DownloadManager's static task list, starting
 * DownloadThread workers and showing per-task progress notifications. The static enqueue methods
 * add a DownloadInfo and start the service, and each start runs processQueue, which launches
 * threads for unfinished status-0 tasks while DownloadManager.retryCount stays positive. Worker
 * callbacks, TaskTicker's timer and notification broadcasts all post to messageHandler on the main
 * looper. Keyed by msg.arg1, that handler refreshes notifications, removes finished or failed
 * tasks, installs APKs and stops the service. Two static listeners, statusListener and
 * taskListener, receive progress and task-state events.
 */
package cn.seltarel.venus.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import app.download.DownloadInfo;
import app.download.DownloadManager;
import app.download.DownloadThread;
import app.toast.ToastUtils;
import app.util.ActivityUtils;
import app.util.FileUtils;
import app.util.Md5Utils;

import java.io.File;

import org.libpag.R;

public class DownloadMarketService extends Service {

    /** Notification */
    public NotificationReceiver mNotificationReceiver;

    /**
     * Timer that drives notification refreshes; it is created in onCreate and restarted by
     * processQueue whenever started is false.
     */
    public TaskTicker ticker;

    /**
     * Message codes travel in Message.arg1 rather than what; messageHandler switches on arg1,
     * while TaskTicker uses what 0 for its own tick.
     */
    private static final int MSG_NOTEFICATION_CALNCEL = 80;
    private static final int MSG_TIMER_UPDATE = 81;
    private static final int MSG_TASK_FINISH = 82;
    private static final int MSG_TASK_FAIL = 83;
    private static final int MSG_TASK_CANCEL = 84;

    private static final int MSG_NOTIFICATION_DIALOG = 90;
    /**
     * Cursor shared by processQueue runs; each run resets it to 0 before walking
     * DownloadManager.tasks.
     */
    public int currentIndex = 0;
    /**
     * True while the ticker keeps rescheduling itself; the timer case sets it false once no task
     * needs a refresh, which tells processQueue to restart the ticker.
     */
    public boolean started = false;
    /**
     * When true, every processQueue pass ends by stopping the service, even if tasks remain.
     */
    public boolean stopWhenIdle = false;
    /**
     * Static, so one status listener serves every service instance; setStatusListener replaces the
     * previous one.
     */
    public static DownloadStatusListener statusListener;
    public static TaskStateListener taskListener;

    public static void enqueueDownload(Context context, String saveDir, boolean unzip, String unzipPassword,
                                        String url, String fileName) {
        // Same as the full overload with taskInstalling false.
        enqueueDownload( context, saveDir, unzip, unzipPassword, url, fileName, false);
    }

    public static void enqueueDownload(Context context, String saveDir, boolean unzip, String unzipPassword,
                                        String url, String fileName, boolean taskInstalling
    ) {
        DownloadInfo info = new DownloadInfo();
        // Each task gets a fresh id from nextId, which serves as its notification id, its
        // PendingIntent request code and its cache subfolder name.
        info.notificationId = DownloadManager.nextId();
        info.saveDir = saveDir;
        info.url = url;
        info.unzip = unzip;
        info.unzipPassword = unzipPassword;
        info.fileName = fileName;
        info.installing = taskInstalling;
        DownloadManager.addTask(info);
        Intent intent = null;
        // The task is queued before the start attempt, so if startService throws (Android can
        // refuse background starts) the task waits until a later start runs processQueue.
        try {
            intent = new Intent(context, DownloadMarketService.class);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void enqueueUpdateDownload(Context context, String saveDir,
                                             String url, boolean unzip,
                                             String unzipPassword, boolean taskInstalling,
                                             boolean autoInstall,
                                             int savePath, String label, int autoAmount) {
        // Like enqueueDownload, but it sets autoInstall, which updateNotification requires before
        // it shows any notification; fileName is left unset.
        DownloadInfo info = new DownloadInfo();
        info.notificationId = DownloadManager.nextId();
        info.saveDir = saveDir;
        info.url = url;
        info.unzip = unzip;
        info.unzipPassword = unzipPassword;
        info.installing = taskInstalling;
        info.autoInstall = autoInstall;
        DownloadManager.addTask(info);
        Intent intent = null;
        try {
            intent = new Intent(context, DownloadMarketService.class);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void setStatusListener(DownloadStatusListener listener) {
        statusListener = listener;
    }


    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs on the main thread, so the ticker's Handler is tied to the main looper;
        // the first tick fires after one second.
        ticker = new TaskTicker();
        ticker.scheduleTick(1000);
        started = true;
        mNotificationReceiver = new NotificationReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_notification_clear");
        intentFilter.addAction("action_notification_click");
        intentFilter.addAction("action_notification_dialog");
        // RECEIVER_NOT_EXPORTED limits the three actions to broadcasts from this app; onDestroy
        // removes the receiver again.
        ContextCompat.registerReceiver(this, mNotificationReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mNotificationReceiver != null) {
            unregisterReceiver(mNotificationReceiver);
        }
        if (messageHandler != null) {
            // Drops queued messages so no pending stop, refresh or finish work runs after
            // destruction.
            messageHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        processQueue(this);
        super.onStart(intent, startId);
    }

    /**
     * Starts a DownloadThread for each unfinished task with status 0 while
     * DownloadManager.retryCount stays above zero, and each start uses up one count. For example,
     * two such tasks with retryCount 1 start only the first, which leaves retryCount at 0 and the
     * second task waiting. The method runs again after every thread callback and from the timer.
     */
    public void processQueue(Context context) {
        currentIndex = 0;
        while (currentIndex < DownloadManager.tasks.size()) {
            DownloadInfo info = DownloadManager.tasks.get(currentIndex);
            String key = info.saveDir;
            if (info.status == 0 && !info.cancelled) {
                info.cancelled = true;
                updateNotification(info);
            }
            // A task whose downloadedBytes is not below totalBytes, for example both 0, starts no
            // thread.
            if (info.downloadedBytes < info.totalBytes) {
                if (DownloadManager.tasks.get(currentIndex).status != 0) {
                    currentIndex++;
                    continue;
                }
                if (DownloadManager.retryCount > 0) {
                    if (!started) {
                        // Restarts the timer if the timer case let it lapse.
                        ticker.scheduleTick(1000);
                    }
                    File file = new File(FileUtils.getCacheDirPath(context) + "/" + "download/" + info.notificationId);
                    // Clears the per-task cache folder so each attempt writes into an empty
                    // directory named after the notification id.
                    FileUtils.deleteRecursively(file);
                    String saveFolder = file.getAbsolutePath();
                    DownloadThread thread = new DownloadThread(context, info.notificationId,
                            info.unzip, info.unzipPassword, info.url, eventListener, saveFolder);
                    DownloadManager.retryCount--;
                    thread.start();
                    if (statusListener != null) {
                        statusListener.onDownloadStart(info.url);
                    }
                }
            }
            currentIndex++;
        }

        // Stopping goes through messageHandler so that stopSelf runs on the main looper.
        if (stopWhenIdle) {
            Message msg = new Message();
            msg.arg1 = MSG_NOTEFICATION_CALNCEL;
            messageHandler.sendMessage(msg);
        } else {
            // Without stopWhenIdle, the service stops only when the task list is empty and
            // retryCount is back at defaultRetries.
            if (DownloadManager.retryCount == DownloadManager.defaultRetries && DownloadManager.tasks.size() == 0) {
                Message msg = new Message();
                msg.arg1 = MSG_NOTEFICATION_CALNCEL;
                messageHandler.sendMessage(msg);
                Log.e("DownloadMarketService", ">>>> STOP >>>>>>>>");
            }
        }
    }


    public class TaskTicker extends Handler {
        public void scheduleTick(long delay) {
            // Removing pending what-0 messages first keeps at most one tick queued, so repeated
            // calls reset the delay instead of stacking ticks.
            removeMessages(0);
            sendMessageDelayed(obtainMessage(0), delay);
        }

        @Override
        public void handleMessage(Message msg) {
            // Hands the tick to messageHandler as MSG_TIMER_UPDATE; the refresh and rescheduling
            // happen there.
            Message msg1 = new Message();
            msg1.arg1 = MSG_TIMER_UPDATE;
            messageHandler.sendMessage(msg1);
        }
    }

    /**
     * Passed to every DownloadThread. Each callback packs its arguments into a Bundle, posts a
     * message for main-looper handling, then reruns processQueue so the next queued task can
     * start.
     */
    public TaskEventListener eventListener = new TaskEventListener() {
        @Override
        public void onDownloadBegin(int taskId , String netUrl) {
            Message msg1 = new Message();
            msg1.arg1 = MSG_TASK_FAIL;
            Bundle bundle = new Bundle();
            bundle.putInt("taskId", taskId);
            bundle.putString("netUrl", netUrl);
            msg1.setData(bundle);
            messageHandler.sendMessage(msg1);
            processQueue(DownloadMarketService.this);
        }

        @Override
        public void onDownloadFailed(String netUrl) {
            Message msg1 = new Message();
            msg1.arg1 = MSG_TASK_CANCEL;
            Bundle bundle = new Bundle();
            bundle.putString("netUrl", netUrl);
            msg1.setData(bundle);
            messageHandler.sendMessage(msg1);
            processQueue(DownloadMarketService.this);
        }

        @Override
        public void onDownloadSuccess(String path, String netUrl) {

            Message msg1 = new Message();
            msg1.arg1 = MSG_TASK_FINISH;
            Bundle bundle = new Bundle();
            bundle.putString("netUrl", netUrl);
            bundle.putString("localPath", path);
            msg1.setData(bundle);
            messageHandler.sendMessage(msg1);
            processQueue(DownloadMarketService.this);
        }

        @Override
        public void onDownloadPaused(String path) {

        }

        @Override
        public void onDownloadCancel(String path) {

        }
    };

    /**
     * Main-looper handler through which ticks, thread callbacks and broadcasts make their state
     * changes, keyed by msg.arg1.
     */
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.arg1) {
                case MSG_NOTEFICATION_CALNCEL:
                    stopSelf();
                    break;
                case MSG_TIMER_UPDATE:
                    // Refreshes every task with status 1 or 3, or a sole task with status 0, which
                    // also reruns processQueue. While any task matched, the next tick comes in 500
                    // ms; otherwise started is cleared and the timer stops. For example, a single
                    // task with status 2 matches nothing, so ticking stops.
                    boolean needSchedule = false;
                    for (DownloadInfo detai : DownloadManager.tasks){
                        if ((DownloadManager.tasks.size() == 1 && detai.status == 0)|| detai.status == 1 || detai.status == 3){
                            DownloadMarketService.notifyTask(DownloadMarketService.this, detai);
                            if (DownloadManager.tasks.size() == 1 && detai.status == 0) {
                                processQueue(DownloadMarketService.this);
                            }
                            needSchedule = true;
                        }
                    }
                    if (!needSchedule){
                        started = false;
                    }else {
                        DownloadMarketService.this.ticker.scheduleTick(500);
                    }
                    break;
                case MSG_TASK_FINISH:
                    Bundle bundle1 = msg.getData();
                    String netUrl = bundle1.getString("netUrl");
                    // The task is read before removeTask so its notification id, url, fileName and
                    // filePath stay available for the listeners below.
                    DownloadInfo downloadInfo  = DownloadManager.getTask(netUrl);
                    cancelNotification(downloadInfo.notificationId);
                    DownloadManager.removeTask(netUrl);
                    String localPath = bundle1.getString("localPath");

                    if (getTaskListener() != null) {
                        getTaskListener().onTaskFinished(localPath,netUrl);
                    }
                    // The install attempt comes after the task listener hears onTaskFinished and
                    // before the status listener hears onDownloadFinish.
                    downloadInstallTask(localPath, downloadInfo);
                    if (getStatusListener() != null) {
                        getStatusListener().onDownloadFinish(downloadInfo.url, downloadInfo.fileName, downloadInfo.filePath);
                    }
                    break;
                case MSG_TASK_FAIL:
                    Bundle bundle = msg.getData();
                    String netUrl2 = bundle.getString("netUrl");
                    // The callback's taskId picks the notification to cancel, while the url picks
                    // the task to remove.
                    int taskId = bundle.getInt("taskId");

                    DownloadInfo taskFail = DownloadManager.getTask(netUrl2);
                    DownloadManager.removeTask(netUrl2);
                    cancelNotification(taskId);
                    if (getStatusListener() != null) {
                        getStatusListener().onDownloadProgress(netUrl2, taskFail.fileName, taskFail.filePath);
                    }
                    if (getTaskListener() != null) {
                        getTaskListener().onTaskFailed(netUrl2);
                    }
                    break;
                case MSG_TASK_CANCEL:
                    Bundle bundle3 = msg.getData();
                    String netUrl3 = bundle3.getString("netUrl");
                    DownloadInfo taskCancel = DownloadManager.getTask(netUrl3);
                    // A cancelled task is only refreshed, not removed, so it stays in the list.
                    DownloadMarketService.notifyTask(DownloadMarketService.this, taskCancel);

                    if (getTaskListener() != null) {
                        getTaskListener().onTaskCancelled(netUrl3);
                    }
                    break;
            }
        }
    };


    private void downloadInstallTask(String filePath, DownloadInfo downloadInfo) {
        // Acts only on a non-empty path ending in .apk in any letter case, such as "Update.APK";
        // any other file is left as it is.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        String lowCasePath = filePath.toLowerCase();
        if (!lowCasePath.endsWith(".apk")) {
            return;
        }

        // When a checksum is given, install only if verification is enabled and the file matches it
        String packageName = downloadInfo.packageName;
        boolean needInstall = true;
        if (!TextUtils.isEmpty(packageName)) {
            if (downloadInfo.paused && Md5Utils.verifyFileMd5(filePath, packageName)) {
                needInstall = true;
            } else {
                needInstall = false;
            }
        }

        // The installing flag suppresses both the install and the failure toast, but a file that
        // fails the check is deleted either way.
        if (needInstall) {
            if (!downloadInfo.installing){
                ActivityUtils.installApk(getApplicationContext(), filePath);
            }
        } else {
            if (!downloadInfo.installing){
                ToastUtils.showToast(DownloadMarketService.this, getResources().getString(R.string.download_failed_retry));
            }
            File file = new File(filePath);
            file.delete();
        }
    }


    public final void updateNotification(DownloadInfo info) {
        // Always reports the task to taskListener first; the system notification appears only for
        // tasks with autoInstall set and installing clear.
        if (taskListener != null) {
            taskListener.onTaskUpdated(info);
        }
        if (info.installing || !info.autoInstall) {
            return;
        }
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }

        // The notification is built once per task and cached on info.notification; later calls
        // only update its RemoteViews and re-post it under the same id, which replaces the one
        // shown.
        if (info.notification == null) {
            androidx.core.app.NotificationCompat.Builder builder;
            // Channels exist from Android O; this one has low importance and no lights or
            // vibration, and creating an existing channel id again keeps that channel's settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_LOW;
                NotificationChannel mChannel =
                        new NotificationChannel("wl_peanut_down_apk", getApplicationContext().
                                getString(R.string.app_name), importance);
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                mChannel.enableLights(false);
                mChannel.enableVibration(false);
                builder = new androidx.core.app.NotificationCompat.Builder(getApplicationContext(), mChannel.getId());
                manager.createNotificationChannel(mChannel);
            } else {
                builder = new androidx.core.app.NotificationCompat.Builder(getApplicationContext(), "");
            }
            builder.setDefaults(8);

            builder.setSmallIcon(android.R.drawable.stat_sys_download);
            builder.setTicker("");
            info.notification = builder.build();
            Intent resultIntent = new Intent("action_notification_click");
            resultIntent.putExtra("netUrl", info.url);
            // Using notificationId as the request code gives each task its own PendingIntents, and
            // FLAG_UPDATE_CURRENT refreshes the extras of an existing one; the click broadcast
            // carries the url so the receiver can find the task.
            info.notification.contentIntent = PendingIntent.getBroadcast(this, info.notificationId,
                    resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Intent cancleIntent = new Intent("action_notification_clear");
            info.notification.deleteIntent = PendingIntent.getBroadcast(this, info.notificationId,
                    cancleIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            info.notification.contentView = new RemoteViews(getPackageName(), R.layout.view_notification_dailog_schedule);
        }

        long value = info.totalBytes;
        long total = (long) (value);
        // Float division, then truncated to int: 250 of 1000 bytes gives 25.
        int percent = (int) ((info.downloadedBytes * 1.0f / total) * 100);
        info.notification.contentView.setProgressBar(R.id.progress, 100, percent, false);
        // Status 3 blanks the title; statuses 0, 1, 2 and 404 show saveDir; any other status keeps
        // the previous text.
        switch (info.status) {
            case 0:
                info.notification.contentView.setTextViewText(R.id.tv_progress_name, ""+info.saveDir);
                break;
            case 1:
            case 2:
                info.notification.contentView.setTextViewText(R.id.tv_progress_name, info.saveDir);
                break;
            case 3:
                RemoteViews view = info.notification.contentView;
                view.setTextViewText(R.id.tv_progress_name, "");
                break;
            case 404:
                info.notification.contentView.setTextViewText(R.id.tv_progress_name, ""+info.saveDir);
                break;
        }

        // Integer division written as downloaded*100/total, so 999 of 1000 shows 99%; it is
        // skipped when totalBytes is 0 to avoid dividing by zero.
        if ( info.totalBytes != 0){
            info.notification.contentView.setTextViewText(R.id.tv_progress, (info.downloadedBytes * 100 / info.totalBytes ) + "%");
        }
        manager.notify(info.notificationId, info.notification);
    }

    public final void cancelNotification(int id) {
        // Cancels the shown notification and reports onTaskFailed(null) to taskListener. This
        // happens on finish, fail, clear and retry alike.
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(id);
        }
        if (taskListener != null) {
            taskListener.onTaskFailed(null);
        }
    }

    /**
     * Handles the three notification actions registered in onCreate; registerReceiver without a
     * handler delivers onReceive on the main thread.
     */
    public class NotificationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (TextUtils.equals(intent.getAction(), "action_notification_click")) {
                String netUrl = intent.getStringExtra("netUrl");
                Message msg1 = new Message();
                msg1.arg1 = MSG_NOTIFICATION_DIALOG;
                msg1.obj = netUrl;
                messageHandler.sendMessage(msg1);
            } else if (TextUtils.equals(intent.getAction(), "action_notification_clear")) {

                final  int alltask = DownloadManager.tasks.size();
                // Walks from the end so that removing a status-404 task does not shift the entries
                // still to visit; the remaining tasks' notifications are redrawn afterwards.
                for (int index = alltask -1 ; index >= 0; index-- ){
                    DownloadInfo detai = DownloadManager.tasks.get(index);
                    if(detai.status == 404){
                        DownloadManager.removeTask(detai.url);
                        cancelNotification(detai.notificationId);
                    }

                }
                for (int index = 0; index < DownloadManager.tasks.size(); index++ ){
                    DownloadInfo detai = DownloadManager.tasks.get(index);
                    DownloadMarketService.notifyTask(DownloadMarketService.this, detai);
                }
                if (getStatusListener() != null) {
                    getStatusListener().onDownloadProgress("", "", "");
                }
            } else if (TextUtils.equals(intent.getAction(), "action_notification_dialog")) {
                String netUrl = intent.getStringExtra("netUrl");
                // Retries the task named by the netUrl extra.
                retryTask(netUrl);
            }
        }
    }



    /**
     * The service calls onDownloadStart with a url, and calls onDownloadProgress and
     * onDownloadFinish with a task's url, fileName and filePath; onDownloadProgress also receives
     * three empty strings after a notification clear.
     */
    public interface DownloadStatusListener {
        void onDownloadStart(String netUrl);
        void onDownloadProgress(String progress, String zip, String saveDir);

        void onDownloadFinish(String paused, String name, String path);
    }

    public interface TaskStateListener {
        void onTaskFailed(String netUrl);
        void onTaskCancelled(String netUrl);
        void onTaskFinished(String localPath, String netUrl);
        void onTaskUpdated(DownloadInfo info);
    }


    /**
     * Callbacks from DownloadThread, implemented by eventListener; only the begin, failed and
     * success callbacks post work.
     */
    public interface TaskEventListener {
        void onDownloadBegin(int taskId, String netUrl);
        void onDownloadFailed(String netUrl);
        void onDownloadSuccess(String path, String netUrl);
        void onDownloadPaused(String path);
        void onDownloadCancel(String s);

    }

    public static void notifyTask(DownloadMarketService service, DownloadInfo info) {
        service.updateNotification(info);
    }

    public static DownloadStatusListener getStatusListener() {
        return statusListener;
    }

    public static TaskStateListener getTaskListener() {
        return taskListener;
    }

    public void retryTask(String netUrl) {
        // An empty url does nothing. Both branches drop the task and its notification, but only a
        // status-404 task is requeued through enqueueDownload, which gives it a new id, sets
        // installing false and restarts the service.
        if (!TextUtils.isEmpty(netUrl)) {
            DownloadInfo taskFail = DownloadManager.getTask(netUrl);
            if(taskFail.status != 404){
                DownloadManager.removeTask(taskFail.url);
                cancelNotification(taskFail.notificationId);
            }else {
                DownloadManager.removeTask(taskFail.url);
                cancelNotification(taskFail.notificationId);
                enqueueDownload(DownloadMarketService.this,
                        taskFail.saveDir, taskFail.unzip, taskFail.unzipPassword,
                        taskFail.url, taskFail.fileName);
            }


        }
    }
}
