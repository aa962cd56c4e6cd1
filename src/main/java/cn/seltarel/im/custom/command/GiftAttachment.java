/*
 * A direct-chat gift message wrapping one GiftBean. Its preview text is built from the gift's
 * count and name and depends on whether the current user sent it. It reports type 19 and tag
 * CHAT_TIP.
 */
package cn.seltarel.im.custom.command;

import androidx.annotation.Keep;

import cn.seltarel.im.bean.keep.GiftBean;
import cn.seltarel.im.custom.IAttachmentBean;

/**
 * 礼物消息 *
 */
@Keep
public class GiftAttachment implements IAttachmentBean {

    public GiftBean gift;

    @Override
    public int getType() {
        return 19;
    }

    @Override
    public String getDesc(boolean isSend) {
        // With isSend true, a count of 3 and the name Rose, the result is "[礼物] 送出3个“Rose”". A
        // null gift throws NullPointerException here.
        StringBuilder stringBuilder = new StringBuilder()
                .append("[礼物]")
                .append(isSend ? " 送出" : " 送你")
                .append(gift.getSendNum())
                .append("个“")
                .append(gift.getName())
                .append("”");
        return stringBuilder.toString();
    }

    @Override
    public String getMsgType() {
        return "CHAT_TIP";
    }
}
