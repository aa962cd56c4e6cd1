/*
 * Binds an application notification row for view type 4, sharing layout item_interactive. Besides
 * the avatar, title, relative time and content, it shows the reason from item.custom. For member
 * applications only, it also shows either the two action buttons or a final status label. The
 * avatar and both buttons are registered for the adapter's child-click callback.
 */
package app.interactive.provider;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.seltarel.common.image.RoundedImageView;
import cn.seltarel.venus.R;
import cn.seltarel.venus.bean.InteractiveBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import app.chat.helper.LantaRenUiKt;
import app.image.GlobalConfig;
import app.time.DateUtils;

import java.util.Date;

public class InteractiveApplyProvider extends BaseItemProvider<InteractiveBean, BaseViewHolder> {
    @Override
    public int viewType() {
        return 4;
    }

    @Override
    public int layout() {
        return R.layout.item_interactive;
    }

    @Override
    public void convert(BaseViewHolder helper, InteractiveBean item, int position) {

        RoundedImageView avatarView = helper.getView(R.id.avatarView);
        TextView nameView = helper.getView(R.id.nameView);
        TextView timeView = helper.getView(R.id.timeView);
        TextView contentView = helper.getView(R.id.contentView);
        TextView reasonView = helper.getView(R.id.reasonView);

        TextView leftButton = helper.getView(R.id.leftButton);

        TextView rightButton = helper.getView(R.id.rightButton);

        GlobalConfig.getInstance().loadUrlWithOptions(mContext, avatarView, LantaRenUiKt.getSmallThumbnailUrl(item.avatar), LantaRenUiKt.createTipParams());
        timeView.setText(DateUtils.getTimeAgo(new Date(item.create_time)));
        // This row puts title in the name slot, where the other InteractiveBean providers use
        // nick_name.
        nameView.setText(item.title);

        if (TextUtils.isEmpty(item.content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(item.content);
        }

        // custom carries both the reason and the application status; when it is null, the reason
        // row and all action views stay hidden.
        if (item.custom != null) {
            reasonView.setVisibility(View.VISIBLE);
            reasonView.setText(item.custom.getReason());
        } else {
            reasonView.setVisibility(View.GONE);
        }

        TextView statusView = helper.getView(R.id.statusView);

        // Only QCHAT_MEMBER_APPLY items with custom set can show actions. APPLYING shows both
        // buttons; ACCEPT and REJECT hide them and show a fixed label in green or red; any other
        // status, including null through TextUtils.equals, shows neither.
        if (TextUtils.equals(item.interactive_type, "QCHAT_MEMBER_APPLY") && item.custom != null) {
            if (TextUtils.equals(item.custom.getStatus(), "APPLYING")) {
                leftButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.VISIBLE);
                statusView.setVisibility(View.GONE);
            } else {
                leftButton.setVisibility(View.GONE);
                rightButton.setVisibility(View.GONE);
                if (TextUtils.equals(item.custom.getStatus(), "ACCEPT")) {
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setText("已同意");
                    statusView.setTextColor(ContextCompat.getColor(mContext, R.color.green_7ED321));
                } else if (TextUtils.equals(item.custom.getStatus(), "REJECT")) {
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setText("已拒绝");
                    statusView.setTextColor(ContextCompat.getColor(mContext, R.color.red_F03A60));
                } else {
                    statusView.setVisibility(View.GONE);
                }
            }
        } else {
            // Every branch gives each view an explicit visibility, because a recycled row may
            // still carry buttons from a pending application.
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
            statusView.setVisibility(View.GONE);
        }

        // Listeners are registered even when the buttons are hidden; a GONE view receives no taps.
        helper.addOnClickListener(R.id.avatarView, R.id.leftButton, R.id.rightButton);

    }
}
