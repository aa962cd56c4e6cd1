/*
 * Shows the sender side of an opened red-packet tip: the sender name from the open-packet
 * attachment, colored, between two string resources. It shares the tip layout and the attachment
 * type with the receive provider. It differs only in which name it reads and where that name sits.
 */
package message.tip;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import app.im.provider.base.BaseMessageProvider;
import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.IMessageWrapper;
import cn.seltarel.im.custom.CommandAttachment;
import cn.seltarel.im.custom.IAttachmentBean;
import cn.seltarel.im.custom.command.OpenRedPackageAttachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class OpenRedPacketSendProvider extends BaseMessageProvider {
    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper data, int position) {
        MsgAttachment msgAttachment = data.getAttachment();
        if (msgAttachment instanceof CommandAttachment) {
            IAttachmentBean attachmentBean = ((CommandAttachment) msgAttachment).getData();
            if (attachmentBean instanceof OpenRedPackageAttachment) {
                OpenRedPackageAttachment redPackageAttachment = (OpenRedPackageAttachment) attachmentBean;
                String rSender = redPackageAttachment.r_sender;
                // new SpannableString throws if r_sender is null, so this path requires the
                // attachment to carry a sender.
                SpannableString ssRSender = new SpannableString(rSender);
                ssRSender.setSpan(new ForegroundColorSpan(Color.parseColor("#868CAF")), 0, ssRSender.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // The parts are joined in the order receive_red1, sender, receive_red2. For
                // example, a five-character sender fills the five characters right after
                // receive_red1, and only those carry the color.
                helper.setText(R.id.tv_open_red_package_tips, TextUtils.concat(
                        mContext.getString(R.string.receive_red1), ssRSender, mContext.getString(R.string.receive_red2)));
            }
        }
    }

    @Override
    public int layout() {
        return R.layout.layout_item_red_package_tip;
    }

    @Override
    public int viewType() {
        return 43;
    }

}
