/*
 * Holds tip text produced on the device, passed through the constructor; it reports type 12,
 * message type tip_local and an empty description.
 */
package cn.seltarel.im.custom.command;

import cn.seltarel.im.custom.IAttachmentBean;

/**
 * 本地Tip消息
 */
public class LocalTipAttachment implements IAttachmentBean {
    public String content = "";

    public LocalTipAttachment(String content) {
        // Replaces the empty default with whatever is passed, null included.
        this.content = content;
    }

    @Override
    public int getType() {
        return 12;
    }

    @Override
    public String getDesc(boolean isReceive) {
        return "";
    }

    @Override
    public String getMsgType() {
        return "tip_local";
    }
}
