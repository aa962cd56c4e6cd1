/*
 * Application-wide activity lifecycle callback that writes one debug log line for each of seven
 * lifecycle events, with the event label and the activity's class name. ActivityStack subclasses
 * it and calls super, so this logging still happens ahead of its own bookkeeping.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityLogger implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The event label goes in as the tag and the fully qualified class name as the message, so
        // Logger routes the line at DEBUG priority to ErrorLogger.log.
        Logger.debug("ActivityManagerUtil:onActivityCreated=",activity.getClass().getName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger.debug("ActivityManagerUtil:onActivityDestroyed=",activity.getClass().getName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.debug("ActivityManagerUtil:onActivityPaused=",activity.getClass().getName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.debug("ActivityManagerUtil:onActivityResumed=",activity.getClass().getName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Logger.debug("ActivityManagerUtil:onActivitySaveInstanceState=",activity.getClass().getName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger.debug("ActivityManagerUtil:onActivityStarted=",activity.getClass().getName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger.debug("ActivityManagerUtil:onActivityStopped=",activity.getClass().getName());
    }

}
