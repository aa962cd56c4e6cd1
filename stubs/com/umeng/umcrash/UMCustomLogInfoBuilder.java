// Stand-in for Umeng APM's custom-log builder (com.umeng.umsdk:apm): builds the CustomLogInfo that
// CrashApi.generateCustomLog takes.
package com.umeng.umcrash;

import com.uc.crashsdk.export.CustomLogInfo;

public class UMCustomLogInfoBuilder {
    private final String logType;
    private Throwable throwable;

    public UMCustomLogInfoBuilder(String logType) {
        this.logType = logType;
    }

    public UMCustomLogInfoBuilder stack(Throwable throwable) {
        this.throwable = throwable;
        return this;
    }

    public CustomLogInfo build() {
        return new CustomLogInfo(logType, throwable);
    }
}
