// Stand-in for ARouter's Postcard (com.alibaba:arouter-api): the extras for one path, and navigation()
// that starts the Activity routed at it. An unknown path opens nothing.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public final class Postcard {
    private final Context context;
    private final String path;
    private final String className;
    private Bundle extras = new Bundle();

    public Postcard(Context context, String path, String className) {
        this.context = context;
        this.path = path;
        this.className = className;
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    /** A null bundle keeps the extras set so far. */
    public Postcard with(Bundle bundle) {
        if (bundle != null) {
            extras = bundle;
        }
        return this;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    /** Starts the routed Activity from the application context; returns null, or on an unknown path does nothing. */
    public Object navigation() {
        if (className == null) {
            Log.w("ARouter", "There is no route matched the path [" + path + "]");
            return null;
        }
        Intent intent = new Intent();
        intent.setClassName(context, className);
        intent.putExtras(extras);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return null;
    }
}
