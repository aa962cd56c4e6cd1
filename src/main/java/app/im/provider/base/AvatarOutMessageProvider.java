/*
 * Outgoing-message base: it uses the outgoing avatar layout and binds through bindCommonItem with
 * hideNick true, so the nickname view is always hidden.
 */
package app.im.provider.base;

import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.IMessageWrapper;

/**
 * 消息列表—发出的头像条目-Item
 */
public abstract class AvatarOutMessageProvider extends CommonMessageProvider {

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper data, int position) {
        super.bindCommonItem(helper, data, position, true);
    }

    @Override
    public int layout() {
        return R.layout.list_item_message_with_avatar_out;
    }
}
