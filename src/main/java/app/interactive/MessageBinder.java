package app.interactive;

import android.text.TextUtils;
import android.view.View;

import cn.seltarel.common.image.NetImageView;
import cn.seltarel.im.bean.IMessageWrapper;
import cn.seltarel.venus.R;
import cn.seltarel.venus.bean.StrangerBean;

import com.chad.library.adapter.base.BaseViewHolder;

import app.chat.helper.LantaRenUiKt;
import app.image.GlobalConfig;

/**
 * Binds one conversation row (R.layout.item_message): the peer's avatar and nick name, the last
 * message and its unread count. Used by the recent-contact list and the stranger list.
 */
public class MessageBinder {

    public static void bind(BaseViewHolder holder, IMessageWrapper data) {
        Object nickName = data.getNickName();
        if (nickName instanceof Integer) {
            holder.setText(R.id.nickNameView, (Integer) nickName);
        } else {
            holder.setText(R.id.nickNameView, nickName == null ? "" : nickName.toString());
        }
        bindRow(holder, data.getAvatar() instanceof String ? (String) data.getAvatar() : null,
                data.getMessage(), data.showUnreadNum() ? data.getUnreadNum() : 0);
        // the avatar's tap goes to the list's child-click listener (the peer's profile)
        holder.addOnClickListener(R.id.avatarView);
    }

    public static void bind(BaseViewHolder holder, StrangerBean item) {
        if (item == null) {
            return;
        }
        StrangerBean.InfoBean info = item.getInfo();
        StrangerBean.SchemaBean schema = item.getSchema();
        holder.setText(R.id.nickNameView, info == null ? "" : info.nick_name);
        bindRow(holder, info == null ? null : info.avatar, schema == null ? "" : schema.getContent(),
                schema == null ? 0 : schema.un_read);
    }

    private static void bindRow(BaseViewHolder holder, String avatar, CharSequence message, int unreadNum) {
        holder.setText(R.id.messageView, message);
        holder.setGone(R.id.messageView, !TextUtils.isEmpty(message));
        NetImageView avatarView = holder.getView(R.id.avatarView);
        GlobalConfig.getInstance().loadUrlWithOptions(avatarView.getContext(), avatarView, avatar, LantaRenUiKt.createTipParams());
        // Zero hides the badge; 100 or more shows more_num.
        holder.getView(R.id.unreadNumView).setVisibility(unreadNum == 0 ? View.GONE : View.VISIBLE);
        if (unreadNum < 100) {
            holder.setText(R.id.unreadNumView, String.valueOf(unreadNum));
        } else {
            holder.setText(R.id.unreadNumView, R.string.more_num);
        }
    }
}
