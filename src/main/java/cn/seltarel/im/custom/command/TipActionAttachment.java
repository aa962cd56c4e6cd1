/*
 * Tip text message with an icon and a list of highlight beans; its description is the message text
 * itself.
 */
package cn.seltarel.im.custom.command;

import cn.seltarel.common.bean.HighLightBean;
import cn.seltarel.im.custom.IAttachmentBean;

import java.util.List;

public class TipActionAttachment implements IAttachmentBean {
    /**
     * Defaults to empty, so getDesc gives an empty string until set; hl_texts has no default and
     * stays null until assigned.
     */
    public String message = "";
    public String icon = "";
    public List<HighLightBean> hl_texts;

    @Override
    public String getDesc(boolean isReceive) {
        return message;
    }

    @Override
    public String getMsgType() {
        return "TIP_TEXT_MSG";
    }

    @Override
    public int getType() {
        return 13;
    }
}
