/*
 * Binds the VIP-styled tab row. Whether the current account is VIP picks the background, the
 * default title and description colors, and the arrow icon. The description color can be
 * overridden by desc_rgb, which is parsed inline here with its own fallback.
 */
package app.mine.provider;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.common.image.NetImageView;
import cn.seltarel.venus.R;
import cn.seltarel.venus.bean.UserTabItem;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import app.account.AccountManager;
import app.chat.helper.LantaRenUiKt;
import app.gift.view.MineItem;
import app.image.GlobalConfig;
import app.util.Logger;

public class TabItemStyleProvider extends BaseItemProvider<MineItem, DefaultViewHolder> {
    @Override
    public void convert(DefaultViewHolder helper, MineItem lineItem, int position) {
        // VIP status is read once per bind, so a change in status shows only after the row is
        // rebound.
        boolean isVip = AccountManager.isVip();

        UserTabItem item = lineItem.getTabItem();

        TextView title = helper.getView(R.id.tv_title);

        TextView desc = helper.getView(R.id.tv_desc);

        NetImageView imv_icon = helper.getView(R.id.imv_icon);

        title.setText(item.title);
        desc.setText(item.desc);

        GlobalConfig.getInstance().loadUrlWithOptions(mContext, imv_icon,
                item.icon, LantaRenUiKt.createZeroParams());

        helper.setBackgroundRes(R.id.rl_bg, isVip ? R.drawable.pic_b_02 : R.drawable.pic_b_01);
        title.setTextColor(androidx.core.content.ContextCompat.getColor(mContext, isVip ? R.color.secondaryOnPrimary : R.color.tertiaryOnDefault));

        int color = 0;
        if (!TextUtils.isEmpty(item.desc_rgb)) {
            try {
                String _color = item.desc_rgb;
                // A bare hex string gets a leading '#'. For example, "FF8800" becomes "#FF8800",
                // which Color.parseColor reads as the opaque color 0xFFFF8800.
                if (!_color.startsWith("#")) {
                    _color = "#" + _color;
                }
                color = Color.parseColor(_color);
            } catch (Exception e) {
                Logger.debug(e.getMessage());
            }
        }

        desc.setTextColor(color == 0 ?
                androidx.core.content.ContextCompat.getColor(mContext, isVip ? R.color.secondaryOnPrimary : R.color.tertiaryOnDefault) :
                color);

        helper.setImageResource(R.id.imv_arrow,
                isVip ? R.drawable.ic_vip_arrow :
                        R.drawable.ic_vip_arrow_grey);
    }

    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.plt_widget_mine_tab_vip;
    }
}
