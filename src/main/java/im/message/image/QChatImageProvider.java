/*
 * Renders image messages in the QChat layout on the QChatMessageProvider base: it registers a long
 * click on R.id.image_view and then lets ImageMessageBinder bind the image, reporting view type 5,
 * the same number ImageInProvider returns.
 */
package im.message.image;

import app.im.provider.base.QChatMessageProvider;

import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.IMessageWrapper;

public class QChatImageProvider extends QChatMessageProvider {


    @Override
    public int getContentType() {
        return R.layout.list_item_message_img_q_chat;
    }

    @Override
    public void convert(DefaultViewHolder holder, IMessageWrapper  data, int position) {
        super.convert(holder, data, position);
        holder.addOnLongClickListener(R.id.image_view);
        ImageMessageBinder.bind(mContext, holder, data, false);
    }

    @Override
    public int viewType() {
        return 5;
    }
}
