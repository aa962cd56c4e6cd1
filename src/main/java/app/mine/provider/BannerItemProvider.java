/*
 * Binds a single banner row: the bound String is used as the image URL for imv_banner. btn_action
 * is registered as a child click, so taps on it reach the owning adapter's child-click listener.
 */
package app.mine.provider;

import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.common.image.NetImageView;
import cn.seltarel.venus.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import app.image.GlobalConfig;

public class BannerItemProvider extends BaseItemProvider<String, DefaultViewHolder> {

    /**
     * The type argument is not stored, and viewType() returns 0 whatever value is passed.
     */
    public BannerItemProvider(int type) {
    }

    @Override
    public void convert(DefaultViewHolder helper, String banner, int position) {
        helper.addOnClickListener(R.id.btn_action);
        NetImageView imv_banner = helper.getView(R.id.imv_banner);
        GlobalConfig.getInstance().loadUrlDefault(mContext, imv_banner, banner);
    }

    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.plt_widget_mine_banner_item;
    }
}
