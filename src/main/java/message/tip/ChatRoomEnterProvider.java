/*
 * Shows a room-entry notice whose text comes from the entry command attachment, with the message
 * sender's nickname highlighted in white. If the data is not an entry command, nothing is bound
 * and the row stays as it was.
 */
package message.tip;

import android.widget.TextView;

import app.im.provider.base.BaseMessageProvider;
import app.util.AppUtils;
import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.common.bean.HighLightTextBean;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.ChatRoomMessageWrapper;
import cn.seltarel.im.bean.IMessageWrapper;
import cn.seltarel.im.custom.CommandAttachmentUtil;
import cn.seltarel.im.custom.IAttachmentBean;
import cn.seltarel.im.custom.command.ChatRoomEnterAttachment;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomEnterProvider extends BaseMessageProvider {
    @Override
    public int viewType() {
        return 37;
    }

    @Override
    public int layout() {
        return R.layout.item_message_voice_room_enter;
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper data, int position) {
        IAttachmentBean attachmentBean = CommandAttachmentUtil.getCommand(data);
        if (attachmentBean instanceof ChatRoomEnterAttachment) {
            ChatRoomEnterAttachment attachment = (ChatRoomEnterAttachment) attachmentBean;
            TextView contentText = helper.getView(R.id.content_txt);
            // The cast assumes every message routed here is a ChatRoomMessageWrapper. Any other
            // wrapper carrying this attachment would throw a ClassCastException.
            String openUserName = ((ChatRoomMessageWrapper) data).getNickName();
            HighLightTextBean highLightTextBean = new HighLightTextBean();
            highLightTextBean.text = attachment.enter_content;
            // The highlight list holds one entry, the sender's nickname, which is to be marked
            // inside enter_content.
            List<String> hlTexts = new ArrayList<>();
            hlTexts.add(openUserName);
            highLightTextBean.hl_parts = hlTexts;
            contentText.setText(AppUtils.createHighlightText(mContext, highLightTextBean, R.color.white));
            // The whole text view is registered as a child click target, and no link movement is
            // installed for it.
            helper.addOnClickListener(R.id.content_txt);
        }
    }

}
