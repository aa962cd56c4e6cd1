/*
 * Fills a chat-room gift card from a message whose attachment is a CommandAttachment carrying
 * GiftChatRoomAttachment data; the incoming and outgoing chat-room gift providers call bind after
 * their own convert. Any other attachment returns before any view is touched. The gift half (name,
 * count, icon) and the recipient half (nickname, avatar) are bound independently, each only when
 * its part is non-null.
 */
package im.message.gift;

import android.content.Context;
import android.widget.TextView;

import app.image.GlobalConfig;
import app.image.ImageLoader.Options;
import app.util.ScreenUtils;
import app.view.UrlUtils;

import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.common.image.NetImageView;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.IMessageWrapper;
import cn.seltarel.im.custom.CommandAttachment;
import cn.seltarel.im.custom.IAttachmentBean;
import cn.seltarel.im.custom.command.GiftChatRoomAttachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class GiftChatRoomBinder {

    public static void bind(DefaultViewHolder holder, IMessageWrapper data, boolean isClickable) {
        MsgAttachment attachment = data.getAttachment();
        if (!(attachment instanceof CommandAttachment)) {
            return;
        }
        IAttachmentBean attachmentData = ((CommandAttachment) attachment).getData();
        if (!(attachmentData instanceof GiftChatRoomAttachment)) {
            return;
        }
        TextView tvGiftName = holder.getView(R.id.tv_gift_name);
        TextView tvGiftNick = holder.getView(R.id.tv_gift_nick);
        NetImageView imageView = holder.getView(R.id.iv_image);
        NetImageView ivTargetAvatar = holder.getView(R.id.iv_target_avatar);
        GiftChatRoomAttachment giftAttachment = (GiftChatRoomAttachment) attachmentData;
        // The label joins the name and the send count, so a gift named Rose sent 3 times reads
        // "[Rose] x3", and the icon loads with default options.
        if (giftAttachment.gift != null) {
            tvGiftName.setText("[" + giftAttachment.gift.getName() + "] x"
                    + giftAttachment.gift.getSendNum());
            GlobalConfig.getInstance().loadUrlDefault(imageView.getContext(), imageView, giftAttachment.gift.getIcon());
        }
        if (giftAttachment.target_user != null) {
            // The nickname follows a fixed text prefix, and the avatar URL gets thumbnail
            // parameters sized from 60dp converted to pixels, with the default avatar drawable
            // passed for both Options slots.
            tvGiftNick.setText("送给 " + giftAttachment.target_user.nick_name);
            Context context = ivTargetAvatar.getContext();
            GlobalConfig.getInstance().loadUrlWithOptions(
                    context,
                    ivTargetAvatar,
                    UrlUtils.appendThumbnailParams(giftAttachment.target_user.avatar,
                            ScreenUtils.dpToPx(context, 60.0F)),
                    new Options(R.drawable.icon_avatar_default, R.drawable.icon_avatar_default)
            );
        }
    }
}
