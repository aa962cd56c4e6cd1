/*
 * A contract update seen by the sender, carrying an id, gift name, recipient nick name, contract
 * icon and name, and avatars. It reports type 0 and tag SENDER_UPDATE_CONTRACT, with an empty
 * preview.
 */
package cn.seltarel.im.custom.command;

import cn.seltarel.im.custom.IAttachmentBean;

import java.util.List;

public class ContractSenderUpdateAttachment implements IAttachmentBean {
    
    public long id;
    public String gift_name;
    public String to_nick_name;
    public String contract_icon;
    public String contract_name;
    public List<String> avatars;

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
        return "SENDER_UPDATE_CONTRACT";
        
    }
}
