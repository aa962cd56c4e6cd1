/*
 * Binds one conversation row from an IMessageWrapper for view type 2 on layout item_conversation.
 * convert sets the name, preview text and avatar, then either an unread badge or the stickView
 * flag. All of it runs inside a try block, so a bad item is logged instead of crashing the list.
 */
package app.interactive.provider;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.common.image.NetImageView;
import cn.seltarel.im.bean.IMessageWrapper;
import cn.seltarel.venus.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import app.chat.helper.LantaRenUiKt;
import app.image.GlobalConfig;

public class ConversationProvider extends BaseItemProvider<IMessageWrapper, DefaultViewHolder> {
    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.item_conversation;
    }

    @Override
    public void convert(DefaultViewHolder holder, IMessageWrapper data, int position) {
        try {
            // The nick name is either plain text or a string resource id
            if (data.getNickName() instanceof String) {
                holder.setText(R.id.nickNameView, (String) data.getNickName());
            } else {
                // Any non-String nick name is cast to int, which works only for an Integer; any
                // other value or null throws, the catch below prints it, and the rest of the row
                // stays unbound.
                holder.setText(R.id.nickNameView, (int) data.getNickName());
            }

            holder.setText(R.id.messageView, data.getMessage());

            holder.setGone(R.id.messageView, !TextUtils.isEmpty(data.getMessage()));

            NetImageView avatarView = holder.getView(R.id.avatarView);

            // an icon URL, or a drawable id for a service item without one
            GlobalConfig.getInstance().loadObjectWithOptions(mContext, avatarView, data.getAvatar(), LantaRenUiKt.createTipParams());

            int unreadNum = data.getUnreadNum();
            TextView unreadNumView = holder.getView(R.id.unreadNumView);
            // With the badge turned off, the unread count still drives the stickView flag; with it
            // on, stickView gets false and the badge is hidden at zero.
            if (!data.showUnreadNum()) {
                unreadNumView.setText("");
                unreadNumView.setVisibility(View.GONE);
                holder.setGone(R.id.stickView, data.getUnreadNum() > 0);
            } else {
                holder.setGone(R.id.stickView, false);
                unreadNumView.setVisibility(unreadNum == 0 ? View.GONE : View.VISIBLE);
                // Counts below 100 are shown as digits, so 42 shows "42"; 100 or more shows the
                // more_num string instead.
                if (unreadNum < 100) {
                    holder.setText(R.id.unreadNumView, String.valueOf(unreadNum));
                } else {
                    holder.setText(R.id.unreadNumView, R.string.more_num);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
