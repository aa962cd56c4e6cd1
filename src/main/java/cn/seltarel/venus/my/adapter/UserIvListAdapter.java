/*
 * Lays out a mixed list of String items and other objects, each drawn by its own provider. String
 * items go to BannerItemProvider, which is built with the caller's span count, and everything else
 * goes to UnclickableItemProvider.
 */
package cn.seltarel.venus.my.adapter;

import androidx.annotation.Nullable;

import app.mine.provider.BannerItemProvider;
import app.mine.provider.UnclickableItemProvider;

import cn.seltarel.base.adapter.DefaultViewHolder;

import com.chad.library.adapter.base.MultipleItemRvAdapter;

import java.util.List;

public class UserIvListAdapter extends MultipleItemRvAdapter<Object, DefaultViewHolder> {

    public int spanCount = 3;

    public UserIvListAdapter(@Nullable List<Object> data, int spanCount) {
        super(data);
        // Assigned before finishInitialize, which registers the providers. The banner provider
        // therefore gets the constructor's value, not the default of 3.
        this.spanCount = spanCount;
        finishInitialize();
    }

    @Override
    public int getViewType(Object item) {
        // String items map to type 0. Everything else, including null, maps to type 1.
        return item instanceof String ? 0 : 1;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new BannerItemProvider(spanCount));
        mProviderDelegate.registerProvider(new UnclickableItemProvider());
    }
}
