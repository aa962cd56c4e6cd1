/*
 * Shows the mine screen as one RecyclerView that holds several item types. Each MineItem reports
 * its own type, and the providers registered here bind the item whose type matches. The grid
 * provider borrows this adapter's item click listener, so clicks inside the function grid reach
 * whoever listens on MineAdapter.
 */
package cn.seltarel.venus.my.adapter;

import androidx.annotation.Nullable;

import app.gift.view.MineItem;
import app.mine.provider.FuncGridProvider;
import app.mine.provider.TabItemProvider;
import app.mine.provider.TabItemStyleProvider;
import app.mine.provider.UserProfileProvider;

import cn.seltarel.base.adapter.DefaultViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.MultipleItemRvAdapter;

import java.util.List;

public class MineAdapter extends MultipleItemRvAdapter<MineItem, DefaultViewHolder> {

    public MineAdapter(@Nullable List<MineItem> data) {
        super(data);
        // finishInitialize makes the library set up the provider delegate and call
        // registerItemProvider. It has to come after super(data).
        finishInitialize();
    }

    @Override
    public int getViewType(MineItem item) {
        // Each value returned here must match the view type of one registered provider.
        return item.getItemType();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new UserProfileProvider());
        mProviderDelegate.registerProvider(new TabItemStyleProvider());
        mProviderDelegate.registerProvider(new TabItemProvider());
        // The listener is looked up on every call, not captured here, so a listener set after
        // construction still takes effect.
        mProviderDelegate.registerProvider(new FuncGridProvider() {
            @Override
            public BaseQuickAdapter.OnItemClickListener getItemClickListener() {
                return MineAdapter.this.getOnItemClickListener();
            }
        });
    }


}
