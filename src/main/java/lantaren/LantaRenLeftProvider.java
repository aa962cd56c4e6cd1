/*
 * Displays a voice-room card as view type 54 on the QChatMessageProvider base, using the
 * voice-room layout and LantaRenUtil binding. It does not override createLayoutParams.
 */
package lantaren;

import cn.seltarel.im.R;
import cn.seltarel.im.custom.IAttachmentBean;

import app.im.provider.base.QChatMessageProvider;

import com.chad.library.adapter.base.BaseViewHolder;

public class LantaRenLeftProvider extends QChatMessageProvider {

    @Override
    public int viewType() {
        return 54;
    }

    @Override
    public int getContentType() {
        return R.layout.layout_q_chat_voice_room;
    }

    @Override
    public void bindAttachment(BaseViewHolder helper, IAttachmentBean data) {
        LantaRenUtil.bindLantaRen(mContext, helper, data);
    }
}
