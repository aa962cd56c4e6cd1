package cn.seltarel.venus;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import cn.seltarel.im.ChatService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: Android's part of bindService, which Robolectric leaves out (it answers a bind with no binder unless a
 * service is registered): builds the manifest's service and hands its binder to every later bindService for it, so
 * the app's ChatServiceConnector reaches ChatService as on a device.
 */
public final class BoundService {
    private static Application boundFor;

    private BoundService() {
    }

    /** Builds the service the manifest declares and registers its binder for the app's bindService calls. */
    public static <T extends Service> T bind(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, type);
        assertNotNull("the manifest declares " + type.getName(), app.getPackageManager().resolveService(intent, 0));
        T service = Robolectric.buildService(type, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type), service.onBind(intent));
        return service;
    }

    /** ChatService, once for the running app (each test's application is a new process). */
    public static void chatService() {
        if (boundFor != RuntimeEnvironment.getApplication()) {
            bind(ChatService.class);
            boundFor = RuntimeEnvironment.getApplication();
        }
    }
}
