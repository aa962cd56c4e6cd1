/*
 * Base multi-type message list. It registers item providers through the adapter library, gives one
 * EventSink to every BaseMessageProvider and inserts messages at the head or tail. During binding
 * it decides per message whether a time label shows, using two shown-time bounds that grow as rows
 * are bound, so the result depends on bind order.
 */
package cn.seltarel.im.ui.adapter;

import android.util.SparseArray;

import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.im.bean.IMMessageWrapper;
import cn.seltarel.im.bean.IMessageWrapper;

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import app.util.EventSink;
import app.im.provider.base.BaseMessageProvider;

import java.util.List;

/**
 * 消息列表基类
 */

public class BaseMessageListAdapter extends MultipleItemRvAdapter<IMessageWrapper, DefaultViewHolder> {

    /**
     * Earliest and latest shown message times in milliseconds; 0 means the bound is not set yet.
     */
    public long earliestShownTime;

    public long latestShownTime;

    public SparseArray<BaseItemProvider> itemProviders;

    public BaseMessageListAdapter(List<IMessageWrapper> data, EventSink eventSink) {
        super(data);
        // finishInitialize registers the providers through registerItemProvider, so it must run
        // before mProviderDelegate's providers are read.
        finishInitialize();
        itemProviders = mProviderDelegate.getItemProviders();
        if (eventSink != null) {
            for (int i = 0; i < itemProviders.size(); i++) {
                int key = itemProviders.keyAt(i);
                BaseItemProvider provider = itemProviders.get(key);
                if (provider instanceof BaseMessageProvider) {
                    ((BaseMessageProvider) provider).setOnClickItemListener(eventSink);
                }
            }
        }
    }

    @Override
    public void registerItemProvider() {
    }

    public void prependMessages(List<IMessageWrapper> messages) {
        addData(0, messages);
    }

    public void appendMessage(IMessageWrapper message) {
        addData(message);
    }



    @Override
    public int getViewType(IMessageWrapper message) {
        return 0;
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper item) {
        // The time decision runs only while showTime() is null, and the result is stored only on
        // IMMessageWrapper items.
        if (item.showTime() == null && !shouldSkipTime(item)) {
            boolean needTime = needShowTime(item);
            if (item instanceof IMMessageWrapper) {
                ((IMMessageWrapper) item).mShowTime = needTime;
            }
        }
        super.convert(helper, item);
    }

    /**
     * 与已显示时间相差超过两分钟时显示时间
     */
    public final boolean needShowTime(IMessageWrapper message) {
        // Example: with latestShownTime 1,000,000, a message at 1,130,000 gives diffLatest
        // 130,000, above 120,000, so it shows a time and becomes the new latest. With no bounds
        // yet, only a message over two minutes older than now shows and sets latestShownTime.
        long time = message.getMessageTime();
        long diffLatest = time - latestShownTime;
        long diffEarliest = time - earliestShownTime;
        if ((latestShownTime == 0 && earliestShownTime == 0)) {
            long diffNow = System.currentTimeMillis() - time;
            if (diffNow > 120000L) {
                latestShownTime = time;
                return true;
            }
            return false;
        } else if (diffLatest > 120000L) {
            latestShownTime = time;
            return true;
        } else if (diffEarliest < -120000L) {
            earliestShownTime = time;
            return true;
        } else if (earliestShownTime == 0 && diffLatest < 0 && Math.abs(diffLatest) > 120000L) {
            earliestShownTime = time;
            return true;
        }
        return false;
    }

    public final boolean shouldSkipTime(Object item) {
        return false;
    }
}
