/*
 * Uploads a custom crash-SDK log built from a throwable's stack and a message, asking for
 * immediate upload with two named callback entries. Calls with a null throwable or empty message
 * do nothing. Any Throwable raised while building or sending is swallowed, so logging never fails
 * the caller.
 */
package cn.seltarel.im.lantaren.model.impl;

import android.text.TextUtils;

import com.uc.crashsdk.export.CrashApi;
import com.uc.crashsdk.export.CustomLogInfo;
import com.umeng.umcrash.UMCustomLogInfoBuilder;

import java.util.ArrayList;

public class UMCustom {
    public static void generateCustomLog(Throwable throwable, String message) {
        if (throwable == null || TextUtils.isEmpty(message)) {
            return;
        }
        try {
            CustomLogInfo info = new UMCustomLogInfoBuilder(message).stack(throwable).build();
            info.mUploadNow = true;
            ArrayList<String> list = new ArrayList<>();
            list.add("um_umid");
            list.add("um_action_log");
            info.mCallbacks = list;
            CrashApi instance = CrashApi.getInstance();
            if (instance != null) {
                instance.generateCustomLog(info);
            }
        } catch (Throwable throwable1) {
        }
    }
}
