// Stand-in for the NetEase IM SDK's QChatMessageAntiSpamOption: anti-spam settings carried by a channel message.
package com.netease.nimlib.sdk.qchat.model;

import java.io.Serializable;

public class QChatMessageAntiSpamOption implements Serializable {

    private String antiSpamBusinessId;

    public String getAntiSpamBusinessId() {
        return antiSpamBusinessId;
    }

    public void setAntiSpamBusinessId(String antiSpamBusinessId) {
        this.antiSpamBusinessId = antiSpamBusinessId;
    }
}
