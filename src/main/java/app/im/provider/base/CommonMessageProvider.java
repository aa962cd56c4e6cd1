/*
 * Binds the views shared by standard message rows: post time, avatar, nickname, read status, send
 * status and any command attachment. convert calls bindCommonItem with the nickname allowed.
 * Subclasses can change the layout, hide the nickname, turn off read status through
 * isReadStatusVisible, or override bindAttachment to draw attachments. The post time, avatar and
 * read-status views are null-checked, while the nickname, progress and status views are used
 * directly, so layouts bound here need those three ids.
 */
package app.im.provider.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.ChatRoomMessageWrapper;
import cn.seltarel.im.bean.IMessageWrapper;
import cn.seltarel.im.bean.QChatMessageWrapper;
import cn.seltarel.im.custom.CommandAttachmentUtil;
import cn.seltarel.im.custom.IAttachmentBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.image.GlobalConfig;
import app.image.ImageLoader;
import app.time.DateUtils;

public abstract class CommonMessageProvider extends BaseMessageProvider {

    /**
     * Declared for subclasses; this class never reads it.
     */
    public abstract int getContentType();

    public boolean isReadStatusVisible() {
        return true;
    }

    public void bindCommonItem(DefaultViewHolder helper, IMessageWrapper data, int position, boolean hideNick) {
        ImageView avatarIv = (ImageView) helper.getView(R.id.iv_avatar);
        if (helper.getView(R.id.tv_post_time) != null) {
            // The label shows only when showTime equals true. A message time of zero or less falls
            // back to the current clock, so a time of 0 renders as now.
            if (data.showTime() == Boolean.TRUE) {
                helper.setText(R.id.tv_post_time, DateUtils.getFriendlyTime(data.getMessageTime() > 0 ? data.getMessageTime() : System.currentTimeMillis()));
                helper.setVisible(R.id.tv_post_time, true);
            } else {
                // setGone with false hides the label and frees its space.
                helper.setGone(R.id.tv_post_time, false);
            }
        }

        if (helper.getView(R.id.tv_post_time) != null) {
            if (data.showTime() == Boolean.TRUE) {
                helper.setText(R.id.tv_post_time, DateUtils.getFriendlyTime(data.getMessageTime() > 0 ? data.getMessageTime() : System.currentTimeMillis()));
                helper.setVisible(R.id.tv_post_time, true);
            } else {
                helper.setGone(R.id.tv_post_time, false);
            }
        }


        if (avatarIv != null) {
            // The avatar value is cast to String, and the default avatar drawable is passed for
            // both image options.
            GlobalConfig.getInstance().loadUrlWithOptions(mContext, avatarIv, (String) data.getAvatar(),
                    new ImageLoader.Options(R.drawable.icon_avatar_default, R.drawable.icon_avatar_default));
        }
        TextView tvNick = (TextView) helper.getView(R.id.tv_nick);
        // hideNick wins. Chat-room rows get their nickname text but stay hidden. QChat rows in
        // message-list mode show nickname, avatar and time, and otherwise hide all three. All
        // other rows hide the nickname.
        if (hideNick) {
            tvNick.setVisibility(View.GONE);
        } else if (data instanceof ChatRoomMessageWrapper) {
            tvNick.setVisibility(View.GONE);
            tvNick.setText(((ChatRoomMessageWrapper) data).getNickName());
        } else if (data instanceof QChatMessageWrapper) {
            if (data.isMessageList()) {
                tvNick.setVisibility(View.VISIBLE);
                avatarIv.setVisibility(View.VISIBLE);
                if (helper.getView(R.id.tv_post_time) != null) {
                    ((TextView) helper.getView(R.id.tv_post_time)).setVisibility(View.VISIBLE);
                }
                tvNick.setText(((QChatMessageWrapper) data).getNickName());
            } else {
                tvNick.setVisibility(View.GONE);
                avatarIv.setVisibility(View.GONE);
                if (helper.getView(R.id.tv_post_time) != null) {
                    ((TextView) helper.getView(R.id.tv_post_time)).setVisibility(View.GONE);
                }
            }
        } else {
            tvNick.setVisibility(View.GONE);
        }

        // The label text switches between read and unread, and its selected state mirrors
        // isRemoteRead so the layout can style the two states.
        if (isReadStatusVisible()) {
            TextView tvReadStatus = helper.getView(R.id.read_status_tv);
            if (tvReadStatus != null) {
                tvReadStatus.setText(mContext.getString(data.isRemoteRead() ? R.string.readed : R.string.un_read));
                tvReadStatus.setSelected(data.isRemoteRead());
            }
        }
        // Registers avatar taps with the adapter's child-click handling.
        helper.addOnClickListener(R.id.iv_avatar);

        updateSendStatus(helper, data);

        // Only a non-null command attachment reaches bindAttachment, which does nothing unless a
        // subclass overrides it.
        IAttachmentBean attachmentBean = CommandAttachmentUtil.getCommand(data);
        if (attachmentBean != null) {
            bindAttachment(helper, attachmentBean);
        }
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper data, int position) {
        bindCommonItem(helper, data, position, false);
    }

    /**
     * Only rows backed by an IMMessage are touched. fail shows the status icon, sending shows the
     * progress bar, and every other status hides both; for example, a successfully sent message
     * shows neither.
     */
    public final void updateSendStatus(BaseViewHolder holder, IMessageWrapper wrapper) {
        Object obj = wrapper.getPackageObj();
        if (!(obj instanceof IMMessage)) return;

        IMMessage msg = (IMMessage) obj;

        MsgStatusEnum status = msg.getStatus();
        ProgressBar pb = holder.getView(R.id.progress);
        View sendIv = holder.getView(R.id.tv_message_status);

        switch (status) {
            case fail:
                pb.setVisibility(View.GONE);
                sendIv.setVisibility(View.VISIBLE);
                break;
            case sending:
                pb.setVisibility(View.VISIBLE);
                sendIv.setVisibility(View.GONE);
                break;
            default:
                pb.setVisibility(View.GONE);
                sendIv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Empty hook; subclasses draw command attachments here.
     */
    public void bindAttachment(BaseViewHolder holder, IAttachmentBean attachmentBean) {

    }

    /**
     * Returns null here; subclasses may supply layout params.
     */
    public ViewGroup.LayoutParams createLayoutParams(Context context) {
        return null;
    }
}
