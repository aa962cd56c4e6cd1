/*
 * Renders a text message in the QChat layout. The QChat base class binds its parts first, then
 * TextContentBinder fills the body with isOut false and the inherited clickListener.
 */
package message.text;

import app.im.provider.base.QChatMessageProvider;
import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.IMessageWrapper;

public class TextQChatItemProvider extends QChatMessageProvider {


    @Override
    public int getContentType() {
        return R.layout.list_item_message_text_q_chat;
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper data, int position) {
        super.convert(helper, data, position);

        TextContentBinder.bindTextContent(mContext, helper, data, false, clickListener);
    }

    @Override
    public int viewType() {
        return 1;
    }
}
