/*
 * Renders outgoing image messages in the outgoing image layout as view type 6; after the avatar
 * base class binds, ImageMessageBinder loads the image and its tap action, and no long-click
 * listener is registered here.
 */
package im.message.image;

import app.im.provider.base.AvatarOutMessageProvider;

import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.IMessageWrapper;

public class ImageOutProvider extends AvatarOutMessageProvider {

    @Override
    public int getContentType() {
        return R.layout.list_item_message_img_out;
    }

    @Override
    public void convert(DefaultViewHolder holder,
                        IMessageWrapper data,
                        int position) {
        super.convert(holder, data, position);
        ImageMessageBinder.bind(mContext, holder, data, true);
    }

    @Override
    public int viewType() {
        return 6;
    }
}
