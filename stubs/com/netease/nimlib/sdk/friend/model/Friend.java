// Stand-in for the NetEase IM SDK's Friend: a friend relation of the logged-in account.
package com.netease.nimlib.sdk.friend.model;

import java.io.Serializable;

public interface Friend extends Serializable {
    String getAccount();

    String getAlias();

    String getServerExtension();
}
