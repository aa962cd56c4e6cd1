/*
 * Renders an incoming red-packet message row. The avatar base class binds the shared parts first,
 * then RedPacketRenderer fills the packet card with isOut false. The row width is capped to a
 * fixed share of the screen.
 */
package message.redpacket;

import android.content.Context;
import android.view.ViewGroup;

import app.im.provider.base.AvatarInMessageProvider;
import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.IMessageWrapper;

public class RedPacketInItemProvider extends AvatarInMessageProvider {
    @Override
    public int getContentType() {
        return R.layout.list_item_message_chatroom_redpackage_in ;
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper data, int position) {
        super.convert(helper, data, position);
        RedPacketRenderer.bindRedPacket(mContext, helper, data, false);
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams(Context context) {
        // The width comes from the whole display, not from the parent. For example, 1080 px gives
        // (int)(1080 * 0.55) = 594 px, and the height wraps the content.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        return new ViewGroup.LayoutParams((int) (width * 0.55), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int viewType() {
        return 26;
    }

}
