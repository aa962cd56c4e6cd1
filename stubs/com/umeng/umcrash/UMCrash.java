// Stand-in for Umeng APM crash reporting (com.umeng.umsdk:apm, native code and a remote service):
// reports nothing, so the callback is never asked.
package com.umeng.umcrash;

public class UMCrash {
    public static void registerUMCrashCallback(UMCrashCallback crashCallback) {
    }
}
