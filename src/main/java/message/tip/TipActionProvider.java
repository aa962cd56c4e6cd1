/*
 * Shows an action tip: the message text with clickable highlighted phrases wired to the inherited
 * clickListener, plus an optional icon loaded from a URL. Data that is not a TipActionAttachment
 * binds nothing.
 */
package message.tip;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.im.provider.base.BaseMessageProvider;
import app.util.AppUtils;
import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.common.image.NetImageView;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.IMessageWrapper;
import cn.seltarel.im.custom.CommandAttachmentUtil;
import cn.seltarel.im.custom.IAttachmentBean;
import cn.seltarel.im.custom.command.TipActionAttachment;

import app.image.GlobalConfig;

public class TipActionProvider extends BaseMessageProvider {
    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper data, int position) {
        IAttachmentBean msgAttachment = CommandAttachmentUtil.getCommand(data);
        if (msgAttachment instanceof TipActionAttachment) {
            TipActionAttachment attachment = (TipActionAttachment) msgAttachment;
            SpannableString ssContent = AppUtils.highlightClickable(mContext, attachment.message, attachment.hl_texts, R.color.color_feb800, clickListener);
            TextView tvTip = helper.getView(R.id.tv_tip);
            tvTip.setText(ssContent);
            // Link movement is needed so that the clickable highlight spans receive touches.
            tvTip.setMovementMethod(LinkMovementMethod.getInstance());

            // The cast requires iv_icon in the layout to be a NetImageView. After the cast, the
            // view is used only through ImageView methods.
            ImageView ivIcon = (NetImageView) helper.getView(R.id.iv_icon);
            // An empty or null icon hides the view with GONE, so it takes no space. Visibility is
            // set in both branches, so a recycled row never keeps the previous row's visibility.
            if (TextUtils.isEmpty(attachment.icon)) {
                ivIcon.setVisibility(View.GONE);
            } else {
                ivIcon.setVisibility(View.VISIBLE);
                GlobalConfig.getInstance().loadUrlDefault(mContext, ivIcon, attachment.icon);
            }
        }
    }

    @Override
    public int layout() {
        return R.layout.layout_item_tip_action;
    }

    @Override
    public int viewType() {
        return 8;
    }


}
