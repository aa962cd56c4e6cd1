/*
 * Fills a red-packet card from a message's command attachment and is shared by the incoming and
 * outgoing providers. It unwraps the attachment through two type checks and does nothing unless
 * both match. A message carrying another kind of attachment therefore leaves the card's views as
 * the reused row last set them. The enableReceive flag chooses between the grey look and the red
 * look, and the click target is registered on every bind.
 */
package message.redpacket;

import android.content.Context;
import android.view.View;

import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.IMessageWrapper;
import cn.seltarel.im.custom.CommandAttachment;
import cn.seltarel.im.custom.IAttachmentBean;
import cn.seltarel.im.custom.command.ChatRoomRedPackageAttachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class RedPacketRenderer {

    public static void bindRedPacket(Context context, DefaultViewHolder helper, IMessageWrapper msg, boolean isOut) {
        MsgAttachment attachment = msg.getAttachment();
        if (attachment instanceof CommandAttachment) {
            IAttachmentBean bean = ((CommandAttachment) attachment).getData();
            if (bean instanceof ChatRoomRedPackageAttachment) {
                ChatRoomRedPackageAttachment entity = (ChatRoomRedPackageAttachment) bean;
                helper.setText(R.id.tv_desc, entity.getDescText())
                        .setText(R.id.tv_title, entity.getTitle())
                        .setText(R.id.tv_status, entity.getStatus());

                // The background look is switched through the view's selected state instead of by
                // setting a drawable here. It is true for a packet that can no longer be received
                // and false otherwise.
                View bgView = helper.getView(R.id.iv_bg);

                // Both branches set the same three things: selection, status color and icon. Every
                // bind therefore overwrites what a recycled row held.
                if (!entity.enableReceive()) {
                    // 灰红包
                    bgView.setSelected(true);
                    helper.setTextColor(R.id.tv_status, androidx.core.content.ContextCompat.getColor(context, R.color.color_a3a4a6));
                    helper.setImageResource(R.id.iv_icon, R.mipmap.icon_red_package_read);

                } else {
                    // 红色红包
                    bgView.setSelected(false);
                    helper.setTextColor(R.id.tv_status, androidx.core.content.ContextCompat.getColor(context, R.color.color_c0c0c0));
                    helper.setImageResource(R.id.iv_icon, R.mipmap.icon_red_package_unread);
                }
                // Registers the card area with the adapter's child-click handling. The host
                // adapter decides what a tap does.
                helper.addOnClickListener(R.id.red_packet_space);

            }
        }
    }
}
