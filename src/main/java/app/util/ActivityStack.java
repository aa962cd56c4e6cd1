/*
 * Keeps an in-memory stack of live activities and a count of started ones, both fed by lifecycle
 * callbacks registered on the Application. register must be called with the Application before the
 * stack or the count reflect anything. Created activities are pushed, and an activity is removed
 * when it is destroyed or paused while finishing. getTopActivity reads the newest entry, and
 * hasStartedActivities reports whether any activity is between onStart and onStop. On one device
 * manufacturer's builds, removal also clears the activity out of a framework map by reflection.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import app.util2.ReflectUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Set;
import java.util.Stack;

public class ActivityStack {

    public static ActivityStack instance;

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public Stack<Activity> activities = new Stack<Activity>();

    public void register(Application application){
        application.registerActivityLifecycleCallbacks(new ActivityLogger() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                super.onActivityCreated(activity, savedInstanceState);
                // addActivity skips the push when this activity is already on top, so a repeated
                // create callback for the same instance does not add it twice.
                addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                super.onActivityDestroyed(activity);
                removeActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                super.onActivityPaused(activity);
                if(activity.isFinishing()) {
                    // Removing on a finishing pause drops the activity before onDestroy arrives;
                    // the later destroy callback calls remove again, which leaves the stack
                    // unchanged.
                    removeActivity(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                super.onActivityStarted(activity);
                // Incremented on every start and decremented on every stop; for example, two
                // starts and one stop leave the count at 1.
                startedCount++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                super.onActivityStopped(activity);
                startedCount--;
            }
        });
    }

    public int startedCount = 0;

    public boolean hasStartedActivities(){
        // The count is accurate only if register ran before any activity started.
        return startedCount != 0;
    }

    public final void addActivity(Activity activity) {
        // The check compares identity with the current top only, so the same activity can appear
        // twice when another activity was pushed in between.
        if (activities != null && getTopActivity() != activity){
            activities.add(activity);
        }
    }

    /**
     * 移除Activity
     *
     * @param activity Activity
     */
    public final void removeActivity(Activity activity) {
        removeActivityAndMaybeFinish(activity, false);
    }

    /**
     * 移除Activity
     *
     * @param activity Activity
     */
    public final void removeActivityAndMaybeFinish(Activity activity, boolean finish) {
        // Stack.remove deletes only the first matching occurrence, and finish is called only for a
        // non-null activity when the stack is not empty.
        if (activities != null && activities.size() > 0 && activity != null) {
            activities.remove(activity);
            if (finish) {
                activity.finish();
            }
        }
        // The reflective cleanup below runs whether or not the stack held the activity, and any
        // reflection failure is caught and only printed.
        if (Build.MANUFACTURER.toLowerCase().contains("huawei")){
            try {
                Class clazz = Class.forName("android.app.HwChangeButtonWindowCtrl");
                Field field = clazz.getDeclaredField("mInstanceMap");
                field.setAccessible(true);
                // Reads mInstanceMap through a fresh instance of the field's declared type, then
                // removes the first entry whose mActivity is this activity; the break right after
                // remove stops the key-set iteration before the changed map could throw
                // ConcurrentModificationException.
                Object changeButtonWindowCtrl = field.getType().newInstance();
                HashMap mapObj = (HashMap) field.get(changeButtonWindowCtrl);
                Set keys = mapObj.keySet();
                for (Object key : keys){
                    Object obj = ReflectUtils.getFieldValue(mapObj.get(key),"mActivity");
                    if (obj == activity){
                        mapObj.remove(key);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Activity 栈
     */
    public Stack<Activity> getActivities() {
        return activities;
    }

    /**
     * 获取当前最顶部Activity
     * @return Activity
     */
    public Activity getTopActivity() {
        if (activities.size() > 0) {
            // The most recently pushed activity is the last element; an empty stack yields null.
            return activities.lastElement();
        } else {
            return null;
        }
    }

}
