/*
 * Outgoing counterpart of the incoming chat-room gift provider, with the same layout and the same
 * GiftChatRoomBinder call after the base convert, told apart only by its base class and view type
 * 25.
 */
package im.message.gift;

import app.im.provider.base.AvatarOutMessageProvider;

import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.IMessageWrapper;

public class GiftChatRoomOutProvider extends AvatarOutMessageProvider {

    @Override
    public int getContentType() {
        return R.layout.list_item_message_gift_chat_room;
    }

    @Override
    public void convert(DefaultViewHolder holder, IMessageWrapper data, int position) {
        super.convert(holder, data, position);
        GiftChatRoomBinder.bind(holder, data, true);
    }

    @Override
    public int viewType() {
        return 25;
    }

}
