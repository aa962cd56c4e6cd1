// Stand-in for MMKV (com.tencent:mmkv): the log level passed to MMKV.initialize.
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone
}
