/*
 * Shows a system tip whose listed phrases are highlighted in white and made clickable, taken from
 * the multi-tip command attachment. The clickable spans are given the inherited clickListener.
 */
package message.tip;

import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import app.im.provider.base.BaseMessageProvider;
import app.util.AppUtils;
import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.IMessageWrapper;
import cn.seltarel.im.custom.CommandAttachmentUtil;
import cn.seltarel.im.custom.IAttachmentBean;
import cn.seltarel.im.custom.command.ChatRoomMultiTipAttachment;

public class ChatRoomMultiTipProvider extends BaseMessageProvider {
    @Override
    public int viewType() {
        return 30;
    }

    @Override
    public int layout() {
        return R.layout.item_message_voice_room_base;
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper data, int position) {
        IAttachmentBean attachmentBean = CommandAttachmentUtil.getCommand(data);
        if (attachmentBean instanceof ChatRoomMultiTipAttachment) {
            ChatRoomMultiTipAttachment attachment = (ChatRoomMultiTipAttachment) attachmentBean;
            // After the text is set, link movement is installed on the same view. Without it, the
            // clickable spans would render but would not react to touches.
            helper.setText(R.id.tv_content, AppUtils.highlightClickable(mContext, attachment.message, attachment.hl_texts, R.color.white, clickListener));
            ((TextView) helper.getView(R.id.tv_content)).setMovementMethod(LinkMovementMethod.getInstance());
            // The view is also registered with the adapter's child-click handling, in addition to
            // the span clicks.
            helper.addOnClickListener(R.id.tv_content);
        }
    }

}
