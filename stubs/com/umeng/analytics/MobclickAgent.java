package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng analytics (a remote analytics service): the calls the app makes are accepted
 * and nothing is sent.
 */
public class MobclickAgent {

    /** How pages are counted. */
    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onProfileSignIn(String uid) {
    }

    public static void onProfileSignOff() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
