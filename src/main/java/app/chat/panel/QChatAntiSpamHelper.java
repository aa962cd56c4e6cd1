/*
 * Sets an anti-spam option on an outgoing QChat send parameter. The business id is taken from the
 * logged-in account's dun info and chosen by message type. Text and image messages get their own
 * type-specific id, while other types get an option with nothing set.
 */
package app.chat.panel;

import android.text.TextUtils;

import app.im.message.ChatUserInfo;
import app.im.message.ImSdkManager;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.qchat.model.QChatMessageAntiSpamOption;
import com.netease.nimlib.sdk.qchat.param.QChatSendMessageParam;

public class QChatAntiSpamHelper {
    /**
     * 设置网易云盾反垃圾选项，文本和图片消息使用对应的业务Id
     */
    public static QChatSendMessageParam applyAntiSpam(QChatSendMessageParam msg, boolean useAntiSpamin) {
        if (null == msg) {
            return null;
        }
        // No enable flag is set on this option, so when useAntiSpamin is false a bare option is
        // still attached to the parameter.
        QChatMessageAntiSpamOption antiSpamOption = new QChatMessageAntiSpamOption();
        if (useAntiSpamin) {
            if (msg.getType() == MsgTypeEnum.text) {
                ChatUserInfo userInfo = ImSdkManager.getAccountInfo();
                String neteeseConfig = "";
                if (userInfo != null) {
                    if (userInfo.getDunInfo() != null) {
                        neteeseConfig = userInfo.getDunInfo().text_normal;
                    }
                }
                // An empty or missing account value falls back to the fixed text id. This covers
                // the case where no account is logged in.
                antiSpamOption.setAntiSpamBusinessId(TextUtils.isEmpty(neteeseConfig)
                        ? "YOUR_TEXT_ANTISPAM_ID" : neteeseConfig);
            } else if (msg.getType() == MsgTypeEnum.image) {
                ChatUserInfo userInfo = ImSdkManager.getAccountInfo();
                String neteeseConfig = "";
                if (userInfo != null) {
                    if (userInfo.getDunInfo() != null) {
                        neteeseConfig = userInfo.getDunInfo().image_normal;
                    }
                }
                antiSpamOption.setAntiSpamBusinessId(TextUtils.isEmpty(neteeseConfig)
                        ? "YOUR_IMAGE_ANTISPAM_ID" : neteeseConfig);
            }
        }
        // The parameter is modified in place and returned.
        msg.setAntiSpamOption(antiSpamOption);
        return msg;
    }
}
