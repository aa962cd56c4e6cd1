/*
 * Renders an incoming text message. The avatar base class binds the sender parts first, then
 * TextContentBinder fills the body with isOut false and the inherited clickListener.
 */
package message.text;

import app.im.provider.base.AvatarInMessageProvider;
import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.IMessageWrapper;

public class TextInItemProvider extends AvatarInMessageProvider {

    @Override
    public int getContentType() {
        return R.layout.list_item_message_text_in;
    }

    @Override
    public void convert(DefaultViewHolder holder, IMessageWrapper data, int position) {
        super.convert(holder, data, position);

        TextContentBinder.bindTextContent(mContext, holder, data, false, clickListener);
    }

    @Override
    public int viewType() {
        return 1;
    }
}
