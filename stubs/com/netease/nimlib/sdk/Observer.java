// Stand-in for the NetEase IM SDK's Observer: an event listener registered with the SDK's observer services.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
