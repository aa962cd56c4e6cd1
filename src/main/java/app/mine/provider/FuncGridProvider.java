/*
 * Binds a MineItem's tab list as a fixed four-column grid nested inside the outer list. On its
 * first bind convert sets up the inner RecyclerView's layout manager and spacing. On every bind it
 * builds a fresh MoreFuncAdapter from the items and gives it the click listener from
 * getItemClickListener, which subclasses are expected to supply.
 */
package app.mine.provider;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.venus.R;
import cn.seltarel.venus.bean.UserTabItem;
import cn.seltarel.venus.my.adapter.MoreFuncAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import app.chat.helper.LantaRenUiKt;
import app.gift.view.MineItem;

import java.util.List;

public class FuncGridProvider extends BaseItemProvider<MineItem, DefaultViewHolder> {

    @Override
    public void convert(DefaultViewHolder helper, MineItem mineItem, int position) {
        List<UserTabItem> dataItems = mineItem.getTabItems();
        // A null or empty list clears any adapter from an earlier
        // bind.
        if (dataItems == null || dataItems.size() == 0) {
            RecyclerView emptyView = helper.getView(R.id.rv_recyclerView);
            if (emptyView != null) {
                emptyView.setAdapter(null);
            }
            return;
        }
        RecyclerView recyclerView = helper.getView(R.id.rv_recyclerView);
        if (recyclerView != null) {
            // Holders are recycled, so the layout manager and item decoration are attached only
            // when none exists yet. Adding the decoration on every bind would stack the 15-unit
            // spacing again each time.
            if (recyclerView.getLayoutManager() == null) {
                // Both scroll directions are disabled so the grid does not scroll on its own
                // inside the scrolling parent list.
                GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }

                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                };
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.addItemDecoration(LantaRenUiKt.createItemDecoration(mContext, 15, true));

            }
            // A new adapter is created on each bind, so this item's list replaces whatever grid
            // the recycled holder showed before.
            MoreFuncAdapter adapter = new MoreFuncAdapter(R.layout.plt_gal_adapter_more_func_grid_item, dataItems);
            adapter.setOnItemClickListener(getItemClickListener());
            recyclerView.setAdapter(adapter);
        }
    }

    // Must be overridden; the base implementation throws.
    public BaseQuickAdapter.OnItemClickListener getItemClickListener() {
        throw null;
    }

    @Override
    public int viewType() {
        return 4;
    }

    @Override
    public int layout() {
        return R.layout.plt_widget_mine_func_grid;
    }
}
