// Stand-in for the UC crash SDK's CustomLogInfo (inside com.umeng.umsdk:apm): one custom crash log.
package com.uc.crashsdk.export;

import java.util.ArrayList;

public class CustomLogInfo {
    public final String mLogType;
    public final Throwable mThrowable;
    public boolean mUploadNow;
    public ArrayList<String> mCallbacks;

    public CustomLogInfo(String logType, Throwable throwable) {
        mLogType = logType;
        mThrowable = throwable;
    }
}
