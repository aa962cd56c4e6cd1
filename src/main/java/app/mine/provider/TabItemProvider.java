/*
 * Binds one tab row from a MineItem's UserTabItem: icon, title, description, a red dot and a
 * trailing arrow. Color strings in the item override the theme colors when they parse. The row
 * also logs a view event when its URL points at the pack list.
 */
package app.mine.provider;

import android.content.res.ColorStateList;
import android.text.TextUtils;

import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.common.image.NetImageView;
import cn.seltarel.venus.R;
import cn.seltarel.venus.bean.UserTabItem;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import app.chat.helper.LantaRenUiKt;
import app.gift.view.MineItem;
import app.image.GlobalConfig;
import app.stats.EventTracker;
import app.util.AppUtils;

public class TabItemProvider extends BaseItemProvider<MineItem, DefaultViewHolder> {
    @Override
    public void convert(DefaultViewHolder helper, MineItem line, int position) {
        UserTabItem item = line.getTabItem();

        NetImageView icon = helper.getView(R.id.imv_icon);
        GlobalConfig.getInstance().loadUrlWithOptions(mContext, icon, item.icon, LantaRenUiKt.createZeroParams());
        helper.setText(R.id.tv_title, item.title);
        // parseColorOrZero yields 0 for a missing or unparsable value, so 0 selects the theme
        // color and clears the icon tint. A fully transparent color also lands in that branch,
        // since it is 0 too.
        int titleTextColor = AppUtils.parseColorOrZero(item.title_rgb);
        if (titleTextColor != 0) {
            helper.setTextColor(R.id.tv_title, titleTextColor);
            icon.setImageTintList(ColorStateList.valueOf(titleTextColor));
        } else {
            helper.setTextColor(R.id.tv_title, androidx.core.content.ContextCompat.getColor(mContext, R.color.onSecondary));
            icon.setImageTintList(null);
        }

        // Only red_dot equal to 1 shows the dot; any other value, such as 0 or 2, collapses it.
        if (item.red_dot == 1) {
            helper.setVisible(R.id.dot, true);
        } else {
            helper.setGone(R.id.dot, false);
        }

        helper.setText(R.id.tv_desc, item.desc);

        int textColor = AppUtils.parseColorOrZero(item.desc_rgb);
        helper.setTextColor(R.id.tv_desc,
                textColor == 0 ? androidx.core.content.ContextCompat.getColor(mContext, R.color.secondaryOnDefault) :
                        textColor);


        // The arrow is shown only when the item has a non-empty URL to open.
        helper.setGone(R.id.imv_arrow, !TextUtils.isEmpty(line.getUrl()));
        // track the pack list entry being shown
        if (line.getUrl().startsWith("wlpeanut://back/pack/list")) {
            EventTracker.trackView(mContext, -109L, 6, "", "", "");
        }
    }

    @Override
    public int layout() {
        return R.layout.plt_widget_mine_tab_item;
    }

    @Override
    public int viewType() {
        return 1;
    }
}
