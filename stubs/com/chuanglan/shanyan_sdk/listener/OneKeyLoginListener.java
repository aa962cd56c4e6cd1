// Stand-in for ShanYan one-key login's OneKeyLoginListener (com.chuanglan.shanyan_sdk, a carrier sign-in service, not served):
// the result of a one-key sign-in (1000: a token in the result JSON).
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
