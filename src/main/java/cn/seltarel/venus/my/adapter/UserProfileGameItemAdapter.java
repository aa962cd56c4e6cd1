/*
 * Binds GameTemplateCommonBean entries into cells that show a cover image and a name. The caller
 * supplies a layout that contains iv_item_icon and tv_item_title. Each row view keeps its bean as
 * a tag so click handling can recover it.
 */
package cn.seltarel.venus.my.adapter;

import android.widget.TextView;

import app.chat.helper.LantaRenUiKt;
import app.image.GlobalConfig;

import cn.seltarel.common.image.NetImageView;
import cn.seltarel.venus.R;
import cn.seltarel.venus.bean.GameTemplateCommonBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserProfileGameItemAdapter extends BaseQuickAdapter<GameTemplateCommonBean, BaseViewHolder> {

    public UserProfileGameItemAdapter(int layoutResId, List<GameTemplateCommonBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GameTemplateCommonBean item) {
        NetImageView ivIcon = helper.getView(R.id.iv_item_icon);
        // The cover URL loads into the icon view with the shared zero-parameter image options.
        GlobalConfig.getInstance().loadUrlWithOptions(mContext, ivIcon, item.getCover(), LantaRenUiKt.createZeroParams());
        TextView title = helper.getView(R.id.tv_item_title);
        title.setText(item.getName());
        // Click listeners can cast this tag back to GameTemplateCommonBean.
        helper.itemView.setTag(item);
    }
}
