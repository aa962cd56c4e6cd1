/*
 * Renders incoming image messages as view type 5: after the avatar base class binds, a long-click
 * listener is registered on R.id.image_view, which ImageOutProvider does not do, and then
 * ImageMessageBinder loads the image and sets its tap action.
 */
package im.message.image;

import app.im.provider.base.AvatarInMessageProvider;

import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.IMessageWrapper;

public class ImageInProvider extends AvatarInMessageProvider {

    @Override
    public int getContentType() {
        return R.layout.list_item_message_img;
    }

    @Override
    public void convert(DefaultViewHolder holder,
                        IMessageWrapper data,
                        int position) {
        super.convert(holder, data, position);

        holder.addOnLongClickListener(R.id.image_view);

        ImageMessageBinder.bind(mContext, holder, data, false);
    }

    @Override
    public int viewType() {
        return 5;
    }
}
