// Stand-in for ShanYan one-key login's ActionListener (com.chuanglan.shanyan_sdk, a carrier sign-in service, not served):
// taps on the sign-in page (the agreement box, the app's own buttons).
package com.chuanglan.shanyan_sdk.listener;

public interface ActionListener {
    void ActionListner(int type, int code, String message);
}
