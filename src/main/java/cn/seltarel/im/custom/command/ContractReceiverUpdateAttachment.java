/*
 * A contract update seen by the receiver, with the same fields as the creation message. It reports
 * type 0 and tag RECEIVER_UPDATE_CONTRACT, with an empty preview.
 */
package cn.seltarel.im.custom.command;

import cn.seltarel.im.custom.IAttachmentBean;

import java.util.List;

public class ContractReceiverUpdateAttachment implements IAttachmentBean {
    
    public List<String> avatars;
    public String from_nick_name;
    public String gift_icon;
    public String gift_name;
    public long id;

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String getDesc(boolean isSend) {
        return "";
    }

    @Override
    public String getMsgType() {
        return "RECEIVER_UPDATE_CONTRACT";
    }
}
