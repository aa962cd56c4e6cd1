package syvinex;

import cn.seltarel.im.R;
import cn.seltarel.im.custom.IAttachmentBean;

import app.im.provider.base.AvatarOutMessageProvider;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Sent dress-up row. It pairs with SyviNexInProvider, which uses view type 48 and its own in
 * layout.
 */
public class SyviNexOutProvider extends AvatarOutMessageProvider {

    @Override
    public int viewType() {
        return 49;
    }

    @Override
    public int getContentType() {
        return R.layout.list_item_message_dress_up_out;
    }

    @Override
    public void bindAttachment(BaseViewHolder helper, IAttachmentBean data) {
        super.bindAttachment(helper, data);
        // true selects the sent-side prefix. Base binding runs first.
        SyviNexUtil.bindSyviNex(mContext, helper, data, true);
    }
}
