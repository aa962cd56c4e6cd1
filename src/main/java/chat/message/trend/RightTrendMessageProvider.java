/*
 * Shows a sent trend message: the avatar-out base binds its shared parts first, then
 * TrendMessageBinder fills the trend layout with isMine true.
 */
package chat.message.trend;

import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.IMessageWrapper;

import app.im.provider.base.AvatarOutMessageProvider;

/**
 * 发送方
 */

public class RightTrendMessageProvider extends AvatarOutMessageProvider {

    @Override
    public int getContentType() {
        return R.layout.list_item_message_trend;
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper msg, int position) {
        super.convert(helper, msg, position);
        TrendMessageBinder.bindTrend(helper, msg, true);
    }

    @Override
    public int viewType() {
        // Type 15 keeps this apart from the received trend provider's 14, though both inflate the
        // same layout.
        return 15;
    }

}
