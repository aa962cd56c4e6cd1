/*
 * Binds UserTabItem entries into icon-and-title cells. The layout comes from the caller and must
 * contain iv_item_icon and tv_item_title. Each bound item is stored on its row view for click
 * handlers.
 */
package cn.seltarel.venus.my.adapter;

import android.widget.TextView;

import app.chat.helper.LantaRenUiKt;
import app.image.GlobalConfig;

import cn.seltarel.common.image.NetImageView;
import cn.seltarel.venus.R;
import cn.seltarel.venus.bean.UserTabItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MoreFuncAdapter extends BaseQuickAdapter<UserTabItem, BaseViewHolder> {

    public MoreFuncAdapter(int layoutResId, List<UserTabItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, UserTabItem item) {
        NetImageView ivIcon = helper.getView(R.id.iv_item_icon);
        // The icon loads with the shared zero-parameter image options.
        GlobalConfig.getInstance().loadUrlWithOptions(mContext, ivIcon, item.icon, LantaRenUiKt.createZeroParams());
        TextView title = helper.getView(R.id.tv_item_title);
        title.setText(item.title);
        // The tag lets a listener take the UserTabItem straight from the clicked view, without
        // looking up its position.
        helper.itemView.setTag(item);
    }
}
