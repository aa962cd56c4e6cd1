/*
 * Shows a highlighted tip line in the red-packet tip layout, reading tip_msg from a highlight-tip
 * command attachment. Unlike the providers that call CommandAttachmentUtil, it unwraps the
 * attachment itself with two instanceof checks. If either check fails, nothing is bound.
 */
package message.tip;

import app.im.provider.base.BaseMessageProvider;
import app.util.AppUtils;
import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.IMessageWrapper;
import cn.seltarel.im.custom.CommandAttachment;
import cn.seltarel.im.custom.IAttachmentBean;
import cn.seltarel.im.custom.command.HighLightTipAttachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class HighLightTipItemProvider extends BaseMessageProvider {

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper data, int position) {
        MsgAttachment msgAttachment = data.getAttachment();
        if (msgAttachment instanceof CommandAttachment) {
            IAttachmentBean attachmentBean = ((CommandAttachment) msgAttachment).getData();
            if (attachmentBean instanceof HighLightTipAttachment){
                HighLightTipAttachment attachment = (HighLightTipAttachment) attachmentBean;
                // The highlight uses the color_999999 resource, not the white used by the room tip
                // rows.
                helper.setText(R.id.tv_open_red_package_tips, AppUtils.createHighlightText(mContext, attachment.tip_msg, R.color.color_999999));
            }
        }
    }

    @Override
    public int layout() {
        return R.layout.layout_item_red_package_tip;
    }

    @Override
    public int viewType() {
        return 29;
    }

}
