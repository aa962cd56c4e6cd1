/*
 * Registers received crops messages as view type 33 with the crops row layout. It runs the base
 * avatar binding, then bindCrops with isOut false; CropsOutProvider shares the layout as type 34.
 */
package emoji;

import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.IMessageWrapper;

import app.im.provider.base.AvatarInMessageProvider;

public class CropsInProvider extends AvatarInMessageProvider {

    @Override
    public int viewType() {
        return 33;
    }

    @Override
    public int getContentType() {
        return R.layout.list_item_message_crops;
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper data, int position) {
        super.convert(helper, data, position);
        CropsEmojiUtil.bindCrops(mContext, helper, data, false);
    }
}
