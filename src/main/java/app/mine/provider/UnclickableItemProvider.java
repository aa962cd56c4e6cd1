/*
 * Binds a fixed settings row whose data value is ignored; each bind only turns off long-click on
 * the view_mask overlay.
 */
package app.mine.provider;

import cn.seltarel.venus.R;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public class UnclickableItemProvider extends BaseItemProvider<Integer, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, Integer data, int position) {
        helper.getView(R.id.view_mask).setLongClickable(false);
    }

    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.plt_game_settings_item_unclickable;
    }
}
