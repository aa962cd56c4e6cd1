/*
 * Renders outgoing gift messages in the outgoing gift layout as view type 17, binding the avatar
 * part through super.convert before GiftMessageBinder runs; unlike the other outgoing providers
 * here, it overrides isReadStatusVisible to return false.
 */
package im.message.gift;

import app.im.provider.base.AvatarOutMessageProvider;

import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.IMessageWrapper;

public class GiftOutProvider extends AvatarOutMessageProvider {

    @Override
    public int getContentType() {
        return R.layout.list_item_message_gift_out;
    }

    @Override
    public boolean isReadStatusVisible() {
        return false;
    }

    @Override
    public void convert(DefaultViewHolder holder, IMessageWrapper data, int position) {
        super.convert(holder, data, position);
        GiftMessageBinder.bind(holder, data, true);
    }

    @Override
    public int viewType() {
        return 17;
    }
}
