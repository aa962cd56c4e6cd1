/*
 * Binds a plain notification row for view type 1 on the same item_interactive layout as the
 * application rows. It fills only the avatar, nick name, relative time and optional content. The
 * adapter gets clicks on the avatar and both button ids through its child-click callback.
 */
package app.interactive.provider;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.seltarel.common.image.RoundedImageView;
import cn.seltarel.venus.R;
import cn.seltarel.venus.bean.InteractiveBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import app.chat.helper.LantaRenUiKt;
import app.image.GlobalConfig;
import app.time.DateUtils;

import java.util.Date;

public class InteractiveSimpleProvider extends BaseItemProvider<InteractiveBean, BaseViewHolder> {
    @Override
    public int viewType() {
        return 1;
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

        // create_time is passed to java.util.Date, so it is read as epoch milliseconds, and
        // DateUtils turns it into relative text.
        timeView.setText(DateUtils.getTimeAgo(new Date(item.create_time)));

        nameView.setText(item.nick_name);

        // Content visibility is reset on each bind, because a recycled row may hold text from
        // another item.
        if (TextUtils.isEmpty(item.content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(item.content);
        }

        helper.addOnClickListener(R.id.avatarView, R.id.leftButton, R.id.rightButton);


    }
}
