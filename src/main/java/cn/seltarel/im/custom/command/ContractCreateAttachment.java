/*
 * A contract-creation message carrying avatars, the sender's nick name, gift icon and name, and an
 * id. It reports type 0 and tag CREATE_CONTRACT, with an empty preview.
 */
package cn.seltarel.im.custom.command;

import cn.seltarel.im.custom.IAttachmentBean;

import java.util.List;

public class ContractCreateAttachment implements IAttachmentBean {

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
        return "CREATE_CONTRACT";
    }
}
