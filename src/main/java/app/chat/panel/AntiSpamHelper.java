/*
 * Attaches an anti-spam option to an outgoing NIM IMMessage. It takes the check config id from the
 * logged-in account's dun info, chosen by message type. Text and image messages get their own
 * type-specific id, while other types get an option that carries only the enable flag.
 */
package app.chat.panel;

import android.text.TextUtils;

import app.im.message.ChatUserInfo;
import app.im.message.ImSdkManager;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;

public class AntiSpamHelper {
    /**
     * 设置网易云盾反垃圾选项，文本和图片消息使用对应的配置Id
     */
    public static <E extends IMMessage> E applyAntiSpam(E msg, boolean useAntiSpamin) {
        if (null == msg) {
            return null;
        }
        NIMAntiSpamOption antiSpamOption = new NIMAntiSpamOption();
        // The enable flag is always written, so passing false still attaches an option that
        // switches checking off.
        antiSpamOption.enable = useAntiSpamin;
        if (useAntiSpamin) {
            if (msg.getMsgType() == MsgTypeEnum.text) {
                ChatUserInfo userInfo = ImSdkManager.getAccountInfo();
                String neteeseConfig = "";
                if (userInfo != null) {
                    if (userInfo.getDunInfo() != null) {
                        neteeseConfig = userInfo.getDunInfo().text_normal;
                    }
                }
                // An empty or missing account value falls back to the fixed text id. This covers
                // the case where no account is logged in.
                antiSpamOption.antiSpamConfigId = TextUtils.isEmpty(neteeseConfig)
                        ? "YOUR_TEXT_ANTISPAM_ID" : neteeseConfig;
            } else if (msg.getMsgType() == MsgTypeEnum.image) {
                ChatUserInfo userInfo = ImSdkManager.getAccountInfo();
                String neteeseConfig = "";
                if (userInfo != null) {
                    if (userInfo.getDunInfo() != null) {
                        neteeseConfig = userInfo.getDunInfo().image_normal;
                    }
                }
                antiSpamOption.antiSpamConfigId = TextUtils.isEmpty(neteeseConfig)
                        ? "YOUR_IMAGE_ANTISPAM_ID" : neteeseConfig;
            }
        }
        // The same message object is modified in place and returned, so callers may use either
        // reference.
        msg.setNIMAntiSpamOption(antiSpamOption);
        return msg;
    }
}
