/*
 * Message list for chat room messages. Custom messages are resolved through
 * CommandAttachmentUtil.getCommandType; text, type 41 and type 50 then map to view types 1, 30 and
 * 37, and every other type to -1. Four providers are registered, and a new row from a
 * LantaRenUserProvider with a content layout gets it inflated into its message container.
 */
package cn.seltarel.im.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.IMessageWrapper;
import cn.seltarel.im.custom.ChatConstant;
import cn.seltarel.im.custom.CommandAttachmentUtil;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import app.util.EventSink;
import app.im.provider.UndefinedRoomMessageProvider;
import app.im.provider.base.LantaRenUserProvider;
import message.text.LantaRenTextProvider;
import message.tip.ChatRoomEnterProvider;
import message.tip.ChatRoomMultiTipProvider;

import java.util.List;

/**
 * 语聊房消息列表
 */

public class RoomMessageAdapter extends BaseMessageListAdapter {

    public RoomMessageAdapter(List<IMessageWrapper> data, EventSink eventSink) {
        super(data, eventSink);
    }

    @Override
    public int getViewType(IMessageWrapper item) {
        int msgType = item.getMessageType();
        if (msgType == ChatConstant.MESSAGE_TYPE_CUSTOM) {
            // The attachment check is left to CommandAttachmentUtil, so its result alone decides
            // the type of a custom message.
            msgType = CommandAttachmentUtil.getCommandType(item);
        }
        if (msgType == ChatConstant.MESSAGE_TYPE_TEXT) {
            return 1;
        } else if (msgType == 41) {
            return 30;
        } else if (msgType == 50) {
            return 37;
        }
        return -1;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new UndefinedRoomMessageProvider());
        mProviderDelegate.registerProvider(new LantaRenTextProvider());
        mProviderDelegate.registerProvider(new ChatRoomMultiTipProvider());
        mProviderDelegate.registerProvider(new ChatRoomEnterProvider());
    }

    @Override
    public DefaultViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        DefaultViewHolder holder =  super.onCreateDefViewHolder(parent, viewType);
        if (itemProviders != null) {
            BaseItemProvider provider = itemProviders.get(viewType);
            // Only LantaRenUserProvider rows get extra content. Other providers use their layout
            // unchanged.
            if (provider instanceof LantaRenUserProvider) {
                int contentResId = ((LantaRenUserProvider) provider).getContentType();
                // A content type of 0 leaves the row as created.
                if (contentResId != 0) {
                    ViewGroup container = holder.itemView
                            .findViewById(R.id.fl_msg_container);
                    Context context = parent.getContext();
                    // View.inflate with a non-null parent attaches the content directly to
                    // R.id.fl_msg_container, using params generated by that container; no provider
                    // params are asked for.
                    View.inflate(context, contentResId, container);
                }
            }
        }
        return holder;
    }
}
