// Stand-in for ShanYan one-key login's GetPhoneInfoListener (com.chuanglan.shanyan_sdk, a carrier sign-in service, not
// served): the result of the phone-number pre-fetch (1022: the sign-in page may open).
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
