/*
 * Start of a vote on one target uid with an end time, both set by the constructor; type 0 and a
 * null description, identified by VOTE_START.
 */
package cn.seltarel.im.custom.command;

import cn.seltarel.im.custom.IAttachmentBean;

public class VoteStartAttachment implements IAttachmentBean{
    public long target_uid;
    public long end_time;

    /**
     * Takes end time first and target uid second, the reverse of the field order.
     */
    public VoteStartAttachment(long endTime,long targetUid){
        this.end_time = endTime;
        this.target_uid = targetUid;
    }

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
        return "VOTE_START";
    }
}
