// Stand-in for the NetEase IM SDK's NetCallAttachment: the record of an audio/video call. No calls happen in this
// process, so none is ever made; only its type is read.
package com.netease.nimlib.sdk.msg.attachment;

public class NetCallAttachment implements MsgAttachment {

    private int type;
    private int status;

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toJson(boolean send) {
        return "{\"type\":" + type + ",\"status\":" + status + "}";
    }
}
