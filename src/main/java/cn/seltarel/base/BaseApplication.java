/*
 * Application that initialises the key-value store and then exposes the application context
 * statically; getAppContext returns null until onCreate has run.
 */
package cn.seltarel.base;

import android.app.Application;
import android.content.Context;

import app.util.KvStore;

public class BaseApplication extends Application {
    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        KvStore.init(this);
        appContext = getApplicationContext();
    }
}
