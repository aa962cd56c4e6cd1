/*
 * Chat message previewing a trend by id, image URL, attention value and creation time; its
 * description is the fixed text [动态预览] whichever direction the message went.
 */
package cn.seltarel.im.custom.command;

import cn.seltarel.im.custom.IAttachmentBean;

public class NewestTrendAttachment implements IAttachmentBean {
    public long trendId;
    public String trendImageUrl;
    public int attention;
    public  long createTime;

    @Override
    public int getType() {
        return 72;
    }

    @Override
    public CharSequence getDesc(boolean isReceive) {
        return "[动态预览]";
    }

    @Override
    public String getMsgType() {
        return "TREND_CHAT_MSG";
    }
}
