/*
 * Shows the receiver side of an opened red-packet tip: the receiver name from the open-packet
 * attachment, followed by a fixed string resource. Only the name is colored. The text is joined as
 * a CharSequence so that the color span survives.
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

public class OpenRedPacketReceiveProvider extends BaseMessageProvider {
    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper data, int position) {
        MsgAttachment msgAttachment = data.getAttachment();
        if (msgAttachment instanceof CommandAttachment) {
            IAttachmentBean attachmentBean = ((CommandAttachment) msgAttachment).getData();
            if (attachmentBean instanceof OpenRedPackageAttachment) {
                OpenRedPackageAttachment redPackageAttachment = (OpenRedPackageAttachment) attachmentBean;
                String rReceiver = redPackageAttachment.r_receiver;
                // new SpannableString throws if r_receiver is null, so this path requires the
                // attachment to carry a receiver.
                SpannableString ssRReceiver = new SpannableString(rReceiver);
                // The span covers the whole name, from 0 to its length. No other part of the final
                // text is colored.
                ssRReceiver.setSpan(new ForegroundColorSpan(Color.parseColor("#868CAF")), 0, ssRReceiver.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // TextUtils.concat keeps the spans of its parts, so the colored name followed by
                // receive_red3 stays styled. Joining them as plain Strings would drop the color.
                helper.setText(R.id.tv_open_red_package_tips, TextUtils.concat(ssRReceiver, mContext.getString(R.string.receive_red3)));
            }
        }
    }

    @Override
    public int layout() {
        return R.layout.layout_item_red_package_tip;
    }

    @Override
    public int viewType() {
        return 28;
    }

}
