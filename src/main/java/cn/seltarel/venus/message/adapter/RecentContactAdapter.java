/*
 * Lists recent-contact entries, each an IMessageWrapper, and the item type the wrapper reports
 * chooses which of two registered providers lays out its row. finishInitialize runs right after
 * super(data) so the providers are registered before any row is bound.
 */
package cn.seltarel.venus.message.adapter;

import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.im.bean.IMessageWrapper;

import app.interactive.provider.ConversationProvider;
import app.interactive.provider.MessageWrapperProvider;

import com.chad.library.adapter.base.MultipleItemRvAdapter;

import java.util.List;

public class RecentContactAdapter extends MultipleItemRvAdapter<IMessageWrapper, DefaultViewHolder> {
    public RecentContactAdapter(List<IMessageWrapper> data) {
        super(data);
        finishInitialize();
    }

    @Override
    public int getViewType(IMessageWrapper iMessageWrapper) {
        return iMessageWrapper.getItemType();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new MessageWrapperProvider());
        mProviderDelegate.registerProvider(new ConversationProvider());
    }

}
