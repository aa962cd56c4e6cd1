/*
 * Shows a list of InteractiveBean items, and each bean's own view type picks which of three
 * registered item providers lays out its row. finishInitialize must follow super(data), because it
 * sets up the provider delegate that registerItemProvider then fills.
 */
package cn.seltarel.venus.message.adapter;

import cn.seltarel.venus.bean.InteractiveBean;

import app.interactive.provider.AttentionInteractiveProvider;
import app.interactive.provider.InteractiveApplyProvider;
import app.interactive.provider.InteractiveSimpleProvider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;

import java.util.List;

public class InteractiveAdapter extends MultipleItemRvAdapter<InteractiveBean, BaseViewHolder> {


    public InteractiveAdapter(List<InteractiveBean> data) {
        super(data);
        finishInitialize();
    }

    @Override
    public int getViewType(InteractiveBean interactiveBean) {
        return interactiveBean.getViewType();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new InteractiveSimpleProvider());
        mProviderDelegate.registerProvider(new AttentionInteractiveProvider());
        mProviderDelegate.registerProvider(new InteractiveApplyProvider());
    }

}
