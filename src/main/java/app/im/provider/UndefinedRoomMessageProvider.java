/*
 * Room-message counterpart of the undefined provider: it reports view type -1, inflates the
 * undefined room-message layout and leaves every view as the layout defines it.
 */
package app.im.provider;

import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.IMessageWrapper;

import app.im.provider.base.BaseMessageProvider;

public class UndefinedRoomMessageProvider extends BaseMessageProvider {
    @Override
    public int viewType() {
        return -1;
    }

    @Override
    public int layout() {
        return R.layout.layout_item_room_message_undef;
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper data, int position) {
    }

}
