/*
 * A red-packet message holding a title, a diamond amount, an id rid and a status string. The
 * preview is a coloured "[红包]" label followed by fixed greeting text. enableReceive and getStatus
 * both read the same status field to decide whether the packet can be opened and what label to
 * show.
 */
package cn.seltarel.im.custom.command;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * 红包 *
 */
public class ChatRoomRedPackageAttachment extends ChatRoomBaseAttachment {

    public String title = "";
    public long diamonds;
    public long rid;
    public String status;

    @Override
    public int getType() {
        return 30;
    }

    @Override
    public CharSequence getDesc(boolean isSend) {
        SpannableString spannableString = new SpannableString("[红包]");
        // The span covers the whole label, from 0 to its length, so the entire "[红包]" text is
        // drawn in that colour.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF164D")), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // TextUtils.concat keeps the span, so the result is the coloured label followed by the
        // plain greeting from getDescText.
        return TextUtils.concat(spannableString, getDescText());
    }

    public boolean enableReceive() {
        // Returns true when status is HAS_BEEN_SENT or is null or empty; RECEIVED, REFUND or any
        // other value gives false.
        return TextUtils.equals(status, "HAS_BEEN_SENT") || TextUtils.isEmpty(status);
    }

    public long getRedPackageId() {
        return rid;
    }

    public String getStatus() {
        // Maps status to a label. Null or empty gives 点击查看, RECEIVED gives 已领取, REFUND gives 已过期,
        // and any other value falls back to 点击查看.
        if (TextUtils.isEmpty(status)) {
            return "点击查看";
        }
        String desc = "点击查看";
        switch (status) {
            case "RECEIVED":
                desc = "已领取";
                break;
            case "REFUND":
                desc = "已过期";
                break;
            default:
                break;
        }
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public String getDescText() {
        return "恭喜发财，大吉大利";
    }

    @Override
    public String getMsgType() {
        return "P2P_RED_PACK";
    }
}
