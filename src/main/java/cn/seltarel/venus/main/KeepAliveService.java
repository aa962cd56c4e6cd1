/*
 * Keeps the app running as a foreground service with a persistent notification. start returns
 * early if the service is already running; otherwise it launches the service, using
 * startForegroundService on Android O and later. onCreate then promotes the service to the
 * foreground with the notification from buildNotification. Android requires that step soon after a
 * foreground start. The service cannot be bound and does no other work here.
 */
package cn.seltarel.venus.main;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import app.util.ActivityUtils;

import org.libpag.R;

/**
 * 将自己设置为前台的服务，防止被回收
 */
public class KeepAliveService extends Service {

    public static void start(Context context) {
        // Without this check, a second start would deliver another start command to the running
        // service, though not a second onCreate.
        if(ActivityUtils.isServiceRunning(context, KeepAliveService.class.getName())){
            return;
        }
        Intent service = new Intent(context, KeepAliveService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs on every creation, and the fixed id means the same single notification is reused.
        startForeground(1024, buildNotification());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final Notification buildNotification() {
        NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        // 渠道ID
        String id = "notification_channel_id1";
        // On Android O and later, a notification is not shown if its channel does not exist.
        // Recreating a channel with the same id only updates its name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 渠道名称
            CharSequence name = "示例频道";
            NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription("Channel description");
            if(notificationManager!=null){
                notificationManager.createNotificationChannel(mChannel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, id);
        builder.setSmallIcon(2131558460);
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText("正在运行中");
        builder.setWhen(System.currentTimeMillis());
        // Tapping the notification opens the app's launcher activity; if the package has none, the
        // notification has no tap action. FLAG_UPDATE_CURRENT lets a later build reuse the same
        // pending intent and refresh its extras.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launchIntent != null) {
            builder.setContentIntent(PendingIntent.getActivity(this, 1025, launchIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT));
        }
        return builder.build();
    }

}
