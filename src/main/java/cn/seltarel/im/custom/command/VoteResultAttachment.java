/*
 * Vote result carrying a list of user ids and a target uid; with type 0 and a null description,
 * only XRZL_VOTE_RESULT identifies it.
 */
package cn.seltarel.im.custom.command;

import cn.seltarel.im.custom.IAttachmentBean;

import java.util.List;

public class VoteResultAttachment implements IAttachmentBean {

    public List<Long> users;
    public long target_uid;

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public CharSequence getDesc(boolean isReceive) {
        return null;
    }

    @Override
    public String getMsgType() {
        return "XRZL_VOTE_RESULT";
    }
}
