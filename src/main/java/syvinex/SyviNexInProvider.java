package syvinex;

import cn.seltarel.im.R;
import cn.seltarel.im.custom.IAttachmentBean;

import app.im.provider.base.AvatarInMessageProvider;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Received dress-up row. It pairs with SyviNexOutProvider, which uses view type 49 and its own out
 * layout.
 */
public class SyviNexInProvider extends AvatarInMessageProvider {

    @Override
    public int viewType() {
        return 48;
    }

    @Override
    public int getContentType() {
        return R.layout.list_item_message_dress_up_in;
    }

    @Override
    public void bindAttachment(BaseViewHolder helper, IAttachmentBean data) {
        super.bindAttachment(helper, data);
        // false selects the received-side prefix. Base binding runs first.
        SyviNexUtil.bindSyviNex(mContext, helper, data, false);
    }
}
