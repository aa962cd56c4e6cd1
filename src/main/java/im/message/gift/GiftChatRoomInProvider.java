/*
 * Renders incoming chat-room gift messages as view type 24: super.convert lets the avatar base
 * class bind its part first, then GiftChatRoomBinder fills the gift card in the shared chat-room
 * gift layout.
 */
package im.message.gift;

import app.im.provider.base.AvatarInMessageProvider;

import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.IMessageWrapper;

public class GiftChatRoomInProvider extends AvatarInMessageProvider {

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
        return 24;
    }
}
