/*
 * Fallback attachment for messages this client cannot show: the undefined type constant from
 * ChatConstant, an empty message type and a description asking the user to upgrade.
 */
package cn.seltarel.im.custom.command;

import cn.seltarel.im.custom.ChatConstant;
import cn.seltarel.im.custom.IAttachmentBean;

public class UnSupportAttachmentBean implements IAttachmentBean {

    public UnSupportAttachmentBean() {
    }

    @Override
    public int getType() {
        return ChatConstant.MESSAGE_TYPE_UNDEF;
    }

    @Override
    public String getDesc(boolean isReceive) {
        return "请升级新版本查看";
    }

    @Override
    public String getMsgType() {
        return "";
    }
}
