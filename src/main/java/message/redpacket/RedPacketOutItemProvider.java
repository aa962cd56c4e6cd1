/*
 * Renders an outgoing red-packet message row in the same way as the incoming provider, but it
 * passes isOut true to RedPacketRenderer and reports the read status as hidden.
 */
package message.redpacket;

import android.content.Context;
import android.view.ViewGroup;

import app.im.provider.base.AvatarOutMessageProvider;
import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.IMessageWrapper;

public class RedPacketOutItemProvider extends AvatarOutMessageProvider{
    @Override
    public int getContentType() {
        return R.layout.list_item_message_chatroom_redpackage_out;
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper data, int position) {
        super.convert(helper, data, position);
        RedPacketRenderer.bindRedPacket(mContext, helper, data, true);
    }

    @Override
    public boolean isReadStatusVisible() {
        return false;
    }


    @Override
    public ViewGroup.LayoutParams createLayoutParams(Context context) {
        // This uses the same 55% of display width as the incoming row, so cards on both sides of a
        // chat are equally wide.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        return new ViewGroup.LayoutParams((int) (width * 0.55), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int viewType() {
        return 27;
    }

}
