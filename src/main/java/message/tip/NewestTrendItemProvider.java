/*
 * Shows a card for a newest-trend command with three parts: the trend image loaded from its URL,
 * the creation time as a relative time-ago label, and two click targets for the card and the
 * image. Other data binds nothing.
 */
package message.tip;

import app.image.GlobalConfig;
import app.im.provider.base.BaseMessageProvider;
import app.time.DateUtils;
import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.common.image.RoundedImageView;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.IMessageWrapper;
import cn.seltarel.im.custom.CommandAttachmentUtil;
import cn.seltarel.im.custom.IAttachmentBean;
import cn.seltarel.im.custom.command.NewestTrendAttachment;

import java.util.Date;

public class NewestTrendItemProvider extends BaseMessageProvider {
    @Override
    public int viewType() {
        return 50;
    }

    @Override
    public int layout() {
        return R.layout.layout_item_newest_trend;
    }

    @Override
    public void convert(DefaultViewHolder holder, IMessageWrapper data, int position) {
        IAttachmentBean msgAttachment = CommandAttachmentUtil.getCommand(data);
        if (msgAttachment instanceof NewestTrendAttachment) {
            NewestTrendAttachment attachmentBean = (NewestTrendAttachment) msgAttachment;
            RoundedImageView trendImageView = holder.getView(R.id.im_trend_image);
            GlobalConfig.getInstance().loadUrlDefault(mContext, trendImageView, attachmentBean.trendImageUrl);
            // createTime is passed to new Date, which reads it as milliseconds since the epoch. A
            // value given in seconds would show a time near 1970.
            holder.setText(R.id.im_trend_time_text, DateUtils.getTimeAgo(new Date(attachmentBean.createTime)));
            // Both the card container and the image are registered. The adapter's child-click
            // handler therefore has to tell them apart by view id.
            holder.addOnClickListener(R.id.newest_trend_cl, R.id.im_trend_image);
        }
    }


}
