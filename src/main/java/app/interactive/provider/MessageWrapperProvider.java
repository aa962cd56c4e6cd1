/*
 * Binds a message row for view type 1 on layout item_message by handing the holder and the
 * IMessageWrapper straight to MessageBinder.bind, which does all the view filling.
 */
package app.interactive.provider;

import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.im.bean.IMessageWrapper;
import cn.seltarel.venus.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import app.interactive.MessageBinder;

public class MessageWrapperProvider extends BaseItemProvider<IMessageWrapper, DefaultViewHolder> {
    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_message;
    }

    @Override
    public void convert(DefaultViewHolder holder, IMessageWrapper data, int position) {
        MessageBinder.bind(holder, data);
    }
}
