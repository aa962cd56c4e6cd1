/*
 * Fills a trend message row from its attachment for both trend providers, with isMine choosing the
 * side. Binding happens only when the attachment is a CommandAttachment holding a TrendAttachment
 * whose trend is non-null; for anything else no view is touched. Title, date and optional
 * thumbnail come from the trend, while the bubble background and notice text come from isMine.
 * Tapping the row routes to the trend detail page with the trend's id.
 */
package chat.message.trend;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.common.image.NetImageView;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.IMessageWrapper;
import cn.seltarel.im.custom.CommandAttachment;
import cn.seltarel.im.custom.IAttachmentBean;
import cn.seltarel.im.custom.command.TrendAttachment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import app.util.ScreenUtils;
import app.time.DateUtils;
import app.view.UrlUtils;
import app.image.GlobalConfig;
import app.image.ImageLoader.Options;
import app.svga.dialog.args.ArgsBundles;

public class TrendMessageBinder {
    public static void bindTrend(DefaultViewHolder holder, IMessageWrapper message, boolean isMine) {
        MsgAttachment msgAttachment = message.getAttachment();
        if (msgAttachment instanceof CommandAttachment) {
            IAttachmentBean iAttachmentBean = ((CommandAttachment) msgAttachment).getData();
            if (iAttachmentBean instanceof TrendAttachment) {
                TrendAttachment trendAttachment = (TrendAttachment) iAttachmentBean;
                if (trendAttachment.getTrend() != null) {
                    final TrendAttachment.TrendAttBean trend = trendAttachment.getTrend();
                    RelativeLayout rlRoot = holder.getView(R.id.rl_root);
                    TextView tvTitle = holder.getView(R.id.tv_title);
                    // Null or empty content hides the title so it takes no space in the bubble.
                    if (TextUtils.isEmpty(trend.getContent())) {
                        tvTitle.setVisibility(View.GONE);
                    } else {
                        tvTitle.setVisibility(View.VISIBLE);
                        tvTitle.setText(trend.getContent());
                    }
                    holder.setText(R.id.tv_title, trend.getContent());
                    // The creation time is shown as a date only, in year-month-day form, with no
                    // time of day.
                    holder.setText(R.id.tv_time, DateUtils.formatTime(trend.getCreate_time(), "yyyy-MM-dd"));
                    NetImageView ivImage = holder.getView(R.id.iv_image);
                    TextView tvNotice = holder.getView(R.id.tv_notice);
                    // An empty image url hides the thumbnail; otherwise the url gets thumbnail
                    // parameters for 60dp converted to pixels, and the default avatar drawable is
                    // passed for both image options.
                    String content = trend.getEncryptUrl();
                    if (TextUtils.isEmpty(content)) {
                        ivImage.setVisibility(View.GONE);
                    } else {
                        ivImage.setVisibility(View.VISIBLE);
                        Context context = ivImage.getContext();
                        GlobalConfig.getInstance().loadUrlWithOptions(context, ivImage, UrlUtils.appendThumbnailParams(content, ScreenUtils.dpToPx(context, 60.0F)), new Options(R.drawable.icon_avatar_default, R.drawable.icon_avatar_default));
                    }

                    // Sent rows get the grey right-hand bubble and a short notice; received rows
                    // get the left-hand bubble and a notice inviting the reader to look.
                    if (isMine) {
                        rlRoot.setBackgroundResource(R.mipmap.chat_right_bg_grey);
                        tvNotice.setText("发布了新的动态");
                    } else {
                        rlRoot.setBackgroundResource(R.drawable.chat_left_bg);
                        tvNotice.setText("TA发布了新动态，快来看看吧～");
                    }
                    // The listener is replaced on each bind and captures the trend bound this
                    // time, so a tap opens the detail for that trend's id.
                    holder.getView(R.id.rl_root).setOnClickListener(v -> {
                        ARouter.getInstance().build("/trend/trend_detail").with(ArgsBundles.createTrendArgs(trend.getId())).navigation();
                    });
                }
            }
        }
    }
}
