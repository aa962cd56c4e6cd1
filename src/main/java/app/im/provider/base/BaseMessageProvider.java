/*
 * Base for every message item provider here, adding one replaceable click listener. Each item
 * click runs the library's default handling, then calls onFinish if the listener is a
 * FinishableEventSink. Listeners of other types are stored but never called in this class.
 */
package app.im.provider.base;

import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.im.bean.IMessageWrapper;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import app.util.EventSink;
import app.util.FinishableEventSink;

public abstract class BaseMessageProvider extends BaseItemProvider<IMessageWrapper, DefaultViewHolder> {

    /**
     * Set through setOnClickItemListener; null is allowed, and then a click does only the default
     * handling.
     */
    public EventSink clickListener;

    @Override
    public void onClick(DefaultViewHolder helper, IMessageWrapper data, int position) {
        super.onClick(helper, data, position);
        if (clickListener instanceof FinishableEventSink) {
            ((FinishableEventSink) clickListener).onFinish();
        }
    }

    public void setOnClickItemListener(EventSink clickListener) {
        this.clickListener = clickListener;
    }
}
