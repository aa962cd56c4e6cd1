/*
 * Chat message announcing a new trend, with fixed description 发布了新的动态. The nested TrendAttBean
 * holds the trend's id, author uid, content, fee, creation time, avatar and a stored URL value
 * that getEncryptUrl does not return as stored.
 */
package cn.seltarel.im.custom.command;

import android.text.TextUtils;

import cn.seltarel.common.libs.WeliLib;
import cn.seltarel.im.custom.IAttachmentBean;

public class TrendAttachment implements IAttachmentBean {
    public TrendAttBean trend;

    public TrendAttBean getTrend() {
        return trend;
    }

    @Override
    public int getType() {
        return 18;
    }

    @Override
    public String getDesc(boolean isReceive) {
        return "发布了新的动态";
    }

    @Override
    public String getMsgType() {
        return "CHAT_TREND";
    }


    /**
     * String fields default to empty, so the plain getters return empty text rather than null for
     * fields never set.
     */
    public static class TrendAttBean {

        public long id;
        public long uid;
        public String content = "";
        public int fee;
        public String encrypt_url = "";
        public long create_time;
        public String avatar = "";

        public String getAvatar() {
            return avatar;
        }

        public long getId() {
            return id;
        }

        public long getUid() {
            return uid;
        }

        public String getContent() {
            return content;
        }

        public int getFee() {
            return fee;
        }

        public String getEncryptUrl() {
            // Null or empty input returns an empty string without calling WeliLib; otherwise the
            // stored value and the constant 6 go to doTheSecrypt, and its result is returned,
            // computed again on every call.
            if (!TextUtils.isEmpty(encrypt_url)) {
                return WeliLib.getInstance().doTheSecrypt(encrypt_url, 6);
            }
            return "";
        }

        public long getCreate_time() {
            return create_time;
        }
    }

}
