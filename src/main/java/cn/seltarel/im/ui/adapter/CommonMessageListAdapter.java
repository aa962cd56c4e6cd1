/*
 * Message list for one-to-one and group chats. getViewType first resolves a custom message to its
 * command type, then maps each message type to one view type, or to a pair chosen by direction.
 * registerItemProvider supplies the providers, which the base constructor collects into
 * itemProviders keyed by view type. onCreateDefViewHolder looks up the provider for a new row and,
 * for a CommonMessageProvider with a content layout, inflates that layout into the row's message
 * container.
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
import syvinex.SyviNexInProvider;
import syvinex.SyviNexOutProvider;
import emoji.CropsInProvider;
import emoji.CropsOutProvider;
import emoji.GuessInProvider;
import emoji.GuessOutProvider;
import im.message.gift.GiftChatRoomInProvider;
import im.message.gift.GiftChatRoomOutProvider;
import im.message.gift.GiftInProvider;
import im.message.gift.GiftOutProvider;
import im.message.image.ImageInProvider;
import im.message.image.ImageOutProvider;
import message.redpacket.RedPacketInItemProvider;
import message.redpacket.RedPacketOutItemProvider;
import message.text.TextInItemProvider;
import message.text.TextOutItemProvider;
import message.tip.HighLightTipItemProvider;
import message.tip.NewestTrendItemProvider;
import message.tip.OpenRedPacketReceiveProvider;
import message.tip.OpenRedPacketSendProvider;
import message.tip.SimpleTipProvider;
import message.tip.TipActionProvider;
import message.tip.TipItemProvider;
import chat.message.trend.LeftTrendMessageProvider;
import chat.message.trend.RightTrendMessageProvider;
import chat.message.voice.LeftVoiceMessageProvider;
import chat.message.voice.RightVoiceMessageProvider;
import im.message.lantaren.LantaRenInProvider;
import im.message.lantaren.LantaRenOutProvider;

import java.util.List;

/**
 * 一对一，群聊消息适配器
 */

public class CommonMessageListAdapter extends BaseMessageListAdapter {


    public CommonMessageListAdapter(List<IMessageWrapper> data, EventSink eventSink) {
        super(data, eventSink);
    }

    @Override
    public int getViewType(IMessageWrapper wrapper) {
        // direct is read once and used only by the directional branches below.
        int msgType = wrapper.getMessageType();
        int direct = wrapper.getDirect();

        // A CommandAttachment with data gives data.getType(); any other attachment or none gives
        // MESSAGE_TYPE_UNDEF; a CommandAttachment with null data keeps MESSAGE_TYPE_CUSTOM.
        if (msgType == ChatConstant.MESSAGE_TYPE_CUSTOM) {
            MsgAttachment msgAttachment = wrapper.getAttachment();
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
        // Directional types give the higher number when getDirect() is 0 and the lower one
        // otherwise; for example a text message with direct 0 gives 2 and with direct 1 gives 1.
        if (msgType == ChatConstant.MESSAGE_TYPE_TEXT) {
            return direct == 0 ? 2 : 1;
        } else if (msgType == ChatConstant.MESSAGE_TYPE_AUDIO) {
            return direct == 0 ? 4 : 3;
        } else if (msgType == ChatConstant.MESSAGE_TYPE_IMAGE) {
            return direct == 0 ? 6 : 5;
        } else if (msgType == ChatConstant.MESSAGE_TYPE_TIP) {
            return 7;
        } else if (msgType == 12) {
            return 7;
        } else if (msgType == 13) {
            return 8;
        } else if (msgType == 18) {
            return direct == 0 ? 15 : 14;
        } else if (msgType == 19) {
            return direct == 0 ? 17 : 16;
        } else if (msgType == 29) {
            return direct == 0 ? 25 : 24;
        } else if (msgType == 30) {
            return direct == 0 ? 27 : 26;
        } else if (msgType == 31) {
            // Type 31 maps to 43 and 28, not to two adjacent numbers like the other pairs.
            return direct == 0 ? 43 : 28;
        } else if (msgType == 39) {
            return 29;
        } else if (msgType == 44) {
            return direct == 0 ? 32 : 31;
        } else if (msgType == 45) {
            return direct == 0 ? 34 : 33;
        } else if (msgType == 67) {
            return 45;
        } else if (msgType == 71) {
            return direct == 0 ? 49 : 48;
        } else if (msgType == 72) {
            return 50;
        } else if (msgType == 76) {
            return direct == 0 ? 53 : 52;
        } else if (msgType == 77) {
            return direct == 0 ? 56 : 55;
        }
        // Any type not matched above gives -1.
        return -1;
    }

    /**
     * Each provider is registered once. Two pairs share the class names LantaRenInProvider and
     * LantaRenOutProvider, so the roomcard pair is written with full package names.
     */
    @Override
    public void registerItemProvider() {
        // Providers are keyed by view type, so each number getViewType returns needs one provider
        // here; two providers with the same view type would leave only one registered for it.
        mProviderDelegate.registerProvider(new UndefinedMessageProvider());
        mProviderDelegate.registerProvider(new TextInItemProvider());
        mProviderDelegate.registerProvider(new TextOutItemProvider());
        mProviderDelegate.registerProvider(new LeftVoiceMessageProvider());
        mProviderDelegate.registerProvider(new RightVoiceMessageProvider());
        mProviderDelegate.registerProvider(new ImageInProvider());
        mProviderDelegate.registerProvider(new ImageOutProvider());
        mProviderDelegate.registerProvider(new SimpleTipProvider());
        mProviderDelegate.registerProvider(new TipActionProvider());
        mProviderDelegate.registerProvider(new TipItemProvider());
        mProviderDelegate.registerProvider(new LeftTrendMessageProvider());
        mProviderDelegate.registerProvider(new RightTrendMessageProvider());
        mProviderDelegate.registerProvider(new GiftInProvider());
        mProviderDelegate.registerProvider(new GiftOutProvider());
        mProviderDelegate.registerProvider(new GiftChatRoomInProvider());
        mProviderDelegate.registerProvider(new GiftChatRoomOutProvider());
        mProviderDelegate.registerProvider(new RedPacketInItemProvider());
        mProviderDelegate.registerProvider(new RedPacketOutItemProvider());
        mProviderDelegate.registerProvider(new OpenRedPacketReceiveProvider());
        mProviderDelegate.registerProvider(new OpenRedPacketSendProvider());
        mProviderDelegate.registerProvider(new HighLightTipItemProvider());
        mProviderDelegate.registerProvider(new GuessInProvider());
        mProviderDelegate.registerProvider(new GuessOutProvider());
        mProviderDelegate.registerProvider(new CropsInProvider());
        mProviderDelegate.registerProvider(new CropsOutProvider());
        mProviderDelegate.registerProvider(new SyviNexInProvider());
        mProviderDelegate.registerProvider(new SyviNexOutProvider());
        mProviderDelegate.registerProvider(new NewestTrendItemProvider());
        mProviderDelegate.registerProvider(new LantaRenInProvider());
        mProviderDelegate.registerProvider(new LantaRenOutProvider());
        mProviderDelegate.registerProvider(new lantaren.LantaRenInProvider());
        mProviderDelegate.registerProvider(new lantaren.LantaRenOutProvider());
    }

    @Override
    public DefaultViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        DefaultViewHolder holder =  super.onCreateDefViewHolder(parent, viewType);
        if (itemProviders != null) {
            // The provider is looked up by the same view type the row was created for.
            BaseItemProvider provider = itemProviders.get(viewType);
            if (provider instanceof CommonMessageProvider) {
                int contentResId = ((CommonMessageProvider) provider).getContentType();
                // A content type of 0 means the provider adds no content view, and the row is used
                // as created.
                if (contentResId != 0) {
                    // The row created by super must contain R.id.fl_msg_container whenever the
                    // provider returns a non-zero content type.
                    ViewGroup container = holder.itemView
                            .findViewById(R.id.fl_msg_container);
                    Context context = parent.getContext();
                    // Inflating against the container without attaching gives the view layout
                    // params generated by that container, and addView keeps them when the provider
                    // supplies none.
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
