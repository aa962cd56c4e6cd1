/*
 * Share card with a title, subtitle, cover and server id, all set at construction; it reports type
 * 77, the fixed description [星球消息] and message type STAR_SHARE_TYPE.
 */
package cn.seltarel.im.custom.command;

import cn.seltarel.im.custom.IAttachmentBean;

/**
 * 语音心动分享
 */
public class QChatStarLantaRenAttachment  implements IAttachmentBean{

    public QChatStarLantaRenAttachment(String title, Long server_id, String sub_title,String cover){
        this.title = title;
        this.cover = cover;
        this.server_id = server_id;
        this.sub_title = sub_title;
    }

    public String title;
    public String cover;
    /**
     * Boxed, so the server id stays null when the caller passes null.
     */
    public Long server_id;
    public String sub_title;

    @Override
    public int getType() {
        return 77;
    }

    @Override
    public CharSequence getDesc(boolean isReceive) {
        return "[星球消息]";
    }

    @Override
    public String getMsgType() {
        return "STAR_SHARE_TYPE";
    }

}
