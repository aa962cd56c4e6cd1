/*
 * Registers sent crops messages as view type 34 with the same crops layout as CropsInProvider. It
 * runs the base avatar binding first, then bindCrops with isOut true.
 */
package emoji;

import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.IMessageWrapper;

import app.im.provider.base.AvatarOutMessageProvider;

public class CropsOutProvider extends AvatarOutMessageProvider {

    @Override
    public int viewType() {
        return 34;
    }

    @Override
    public int getContentType() {
        return R.layout.list_item_message_crops;
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper data, int position) {
        super.convert(helper, data, position);
        CropsEmojiUtil.bindCrops(mContext, helper, data, true);
    }
}
