/*
 * Message list for channel messages. Custom messages are resolved to their command type as in
 * CommonMessageListAdapter, but direction is never read, so each supported type maps to one view
 * type. Five providers are registered, and a new row from a CommonMessageProvider with a content
 * layout gets that layout inflated into its message container.
 */
package cn.seltarel.im.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.IMessageWrapper;
import cn.seltarel.im.custom.ChatConstant;
import cn.seltarel.im.custom.CommandAttachment;
import cn.seltarel.im.custom.IAttachmentBean;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import app.util.EventSink;
import app.im.provider.UndefinedMessageProvider;
import app.im.provider.base.CommonMessageProvider;
import im.message.image.QChatImageProvider;
import lantaren.LantaRenLeftProvider;
import message.text.TextQChatItemProvider;
import im.message.lantaren.QChatLantaRenProvider;

import java.util.List;

/**
 * 频道消息适配器
 */

public class QChatMessageListAdapter extends BaseMessageListAdapter {

    public QChatMessageListAdapter(List<IMessageWrapper> data, EventSink eventSink) {
        super(data, eventSink);
    }

    @Override
    public int getViewType(IMessageWrapper item) {
        int msgType = item.getMessageType();
        // A CommandAttachment with data gives data.getType(); a non-command attachment or none
        // gives MESSAGE_TYPE_UNDEF; null data keeps MESSAGE_TYPE_CUSTOM.
        if (msgType == ChatConstant.MESSAGE_TYPE_CUSTOM) {
            MsgAttachment msgAttachment = item.getAttachment();
            if (msgAttachment != null) {
                if (msgAttachment instanceof CommandAttachment) {
                    IAttachmentBean data = ((CommandAttachment) msgAttachment).getData();
                    if (data != null) {
                        msgType = data.getType();
                    }
                } else {
                    msgType = ChatConstant.MESSAGE_TYPE_UNDEF;
                }
            } else {
                msgType = ChatConstant.MESSAGE_TYPE_UNDEF;
            }
        }
        // Text maps to 1, image to 5, and types 76 and 77 to 51 and 54; any other resolved type
        // gives -1.
        if (msgType == ChatConstant.MESSAGE_TYPE_TEXT) {
            return 1;
        } else if (msgType == ChatConstant.MESSAGE_TYPE_IMAGE) {
            return 5;
        } else if (msgType == 76) {
            return 51;
        } else if (msgType == 77) {
            return 54;
        }
        return -1;
    }

    @Override
    public void registerItemProvider() {
        // Each of these providers needs its own view type, since itemProviders is keyed by view
        // type and read back by it in onCreateDefViewHolder.
        mProviderDelegate.registerProvider(new UndefinedMessageProvider());
        mProviderDelegate.registerProvider(new TextQChatItemProvider());
        mProviderDelegate.registerProvider(new QChatImageProvider());
        mProviderDelegate.registerProvider(new QChatLantaRenProvider());
        mProviderDelegate.registerProvider(new LantaRenLeftProvider());
    }

    @Override
    public DefaultViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        DefaultViewHolder holder =  super.onCreateDefViewHolder(parent, viewType);
        if (itemProviders != null) {
            BaseItemProvider provider = itemProviders.get(viewType);
            if (provider instanceof CommonMessageProvider) {
                int contentResId = ((CommonMessageProvider) provider).getContentType();
                // Zero means no extra content; otherwise the layout is inflated against
                // R.id.fl_msg_container, which the row must contain, and added with the provider's
                // params or, if it gives none, those the container generated during inflation.
                if (contentResId != 0) {
                    ViewGroup container = holder.itemView
                            .findViewById(R.id.fl_msg_container);
                    Context context = parent.getContext();
                    View contentView = LayoutInflater.from(context).inflate(contentResId, container, false);
                    ViewGroup.LayoutParams layoutParams = ((CommonMessageProvider)provider).createLayoutParams(context);
                    if (layoutParams != null) {
                        container.addView(contentView, layoutParams);
                    } else {
                        container.addView(contentView);
                    }
                }
            }
        }
        return holder;
    }
}
