/*
 * Renders incoming gift messages in the incoming gift layout as view type 16: super.convert binds
 * the avatar part first, then GiftMessageBinder fills the name, count and icon.
 */
package im.message.gift;

import app.im.provider.base.AvatarInMessageProvider;

import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.IMessageWrapper;

public class GiftInProvider extends AvatarInMessageProvider {

    @Override
    public int getContentType() {
        return R.layout.list_item_message_gift_in;
    }

    @Override
    public void convert(DefaultViewHolder holder, IMessageWrapper data, int position) {
        super.convert(holder, data, position);
        GiftMessageBinder.bind(holder, data, true);
    }

    @Override
    public int viewType() {
        return 16;
    }
}
