// Stand-in for the NetEase IM SDK's NIMAntiSpamOption: the anti-spam settings sent with a message (there is no
// anti-spam service in this process; the option is only carried).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class NIMAntiSpamOption implements Serializable {
    public boolean enable = true;
    public String content;
    public String antiSpamConfigId;
}
