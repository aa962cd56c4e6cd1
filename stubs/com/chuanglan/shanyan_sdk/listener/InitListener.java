// Stand-in for ShanYan one-key login's InitListener (com.chuanglan.shanyan_sdk, a carrier sign-in service, not served):
// the result of init (1022: ready).
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
