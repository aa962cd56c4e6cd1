// Stand-in for ShanYan one-key login's OpenLoginAuthListener (com.chuanglan.shanyan_sdk, a carrier sign-in service, not served):
// the result of opening the sign-in page (1000: opened).
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
