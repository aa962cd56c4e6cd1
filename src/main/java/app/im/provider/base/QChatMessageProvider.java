/*
 * QChat row base: it uses its own avatar layout and binds with the nickname allowed, so
 * bindCommonItem's QChat branch decides visibility. It also turns off the read-status label.
 */
package app.im.provider.base;

import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.IMessageWrapper;

/**
 * 消息列表—头像条目-Item
 */
public abstract class QChatMessageProvider extends CommonMessageProvider {

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper data, int position) {
        super.bindCommonItem(helper, data, position, false);
    }

    @Override
    public int layout() {
        return R.layout.list_item_q_chat_message_with_avatar;
    }

    @Override
    public boolean isReadStatusVisible() {
        return false;
    }
}
