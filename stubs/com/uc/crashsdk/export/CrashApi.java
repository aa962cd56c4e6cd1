// Stand-in for the UC crash SDK's CrashApi (inside com.umeng.umsdk:apm, native code and a remote service):
// takes custom info and logs and uploads nothing.
package com.uc.crashsdk.export;

import android.os.Bundle;

public class CrashApi {
    private static final CrashApi INSTANCE = new CrashApi();

    public static CrashApi getInstance() {
        return INSTANCE;
    }

    public void updateCustomInfo(Bundle info) {
    }

    public void generateCustomLog(CustomLogInfo info) {
    }
}
