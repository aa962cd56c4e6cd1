/*
 * Fills the plain gift card used by GiftInProvider and GiftOutProvider from a CommandAttachment
 * holding GiftAttachment data. The attachment type and then its gift are checked in turn, and a
 * mismatch or a null gift returns before any view is touched.
 */
package im.message.gift;

import app.image.GlobalConfig;
import app.image.ImageLoader.Options;

import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.common.image.NetImageView;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.IMessageWrapper;
import cn.seltarel.im.bean.keep.GiftBean;
import cn.seltarel.im.custom.CommandAttachment;
import cn.seltarel.im.custom.IAttachmentBean;
import cn.seltarel.im.custom.command.GiftAttachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class GiftMessageBinder {

    public static void bind(DefaultViewHolder holder, IMessageWrapper data, boolean isClickable) {
        MsgAttachment attachment = data.getAttachment();
        if (!(attachment instanceof CommandAttachment)) {
            return;
        }
        IAttachmentBean attachmentData = ((CommandAttachment) attachment).getData();
        if (!(attachmentData instanceof GiftAttachment)) {
            return;
        }
        GiftAttachment giftAttachment = (GiftAttachment) attachmentData;
        GiftBean gift = giftAttachment.gift;
        if (gift == null) {
            return;
        }
        // Name and count go into separate text views, the count as a bare number such as "3", and
        // the icon loads with the default avatar drawable passed for both Options slots.
        holder.setText(R.id.tv_name, gift.getName());
        holder.setText(R.id.tv_count, String.valueOf(giftAttachment.gift.getSendNum()));
        NetImageView imageView = holder.getView(R.id.iv_image);
        GlobalConfig.getInstance().loadUrlWithOptions(
                imageView.getContext(),
                imageView,
                giftAttachment.gift.getIcon(),
                new Options(
                        R.drawable.icon_avatar_default,
                        R.drawable.icon_avatar_default
                )
        );
    }
}
