/*
 * Shows voice-room game cards in QChat as view type 51 on the QChatMessageProvider base, reusing
 * the shared layout and LantaRenBinder but, unlike the incoming and outgoing providers, setting no
 * width override.
 */
package im.message.lantaren;

import app.im.provider.base.QChatMessageProvider;

import cn.seltarel.im.R;
import cn.seltarel.im.custom.IAttachmentBean;

import com.chad.library.adapter.base.BaseViewHolder;

public class QChatLantaRenProvider extends QChatMessageProvider {
   
    @Override
    public int getContentType() {
        return R.layout.layout_q_chat_voice_room;
    }

    @Override
    public void bindAttachment(BaseViewHolder helper, IAttachmentBean data) {
        LantaRenBinder.bind(mContext, helper, data);
    }

    @Override
    public int viewType() {
        return 51;
    }
}
