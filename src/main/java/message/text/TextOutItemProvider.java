/*
 * Renders an outgoing text message. The avatar base class binds its parts first, then
 * TextContentBinder fills the body with isOut true and the inherited clickListener.
 */
package message.text;

import app.im.provider.base.AvatarOutMessageProvider;
import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.IMessageWrapper;

public class TextOutItemProvider extends AvatarOutMessageProvider {
    @Override
    public int getContentType() {
        return R.layout.list_item_message_text_out;
    }

    @Override
    public void convert(DefaultViewHolder holder, IMessageWrapper data, int position) {
        super.convert(holder, data, position);

        TextContentBinder.bindTextContent(mContext,holder, data, true, clickListener);
    }

    @Override
    public int viewType() {
        return 2;
    }
}
