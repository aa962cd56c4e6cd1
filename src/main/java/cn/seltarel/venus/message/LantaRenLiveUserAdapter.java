/*
 * Fills each row of a voice-room user list from a LantaRenLiveUserBean, showing a small avatar
 * thumbnail, the nickname and a room icon. Whether that icon is present decides if the live marker
 * shows. The constructor fixes the row layout, and BaseQuickAdapter calls convert for each item
 * with a possibly recycled holder.
 */
package cn.seltarel.venus.message;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.image.GlobalConfig;
import app.chat.helper.LantaRenUiKt;

import cn.seltarel.common.image.NetImageView;
import cn.seltarel.venus.R;
import cn.seltarel.venus.bean.LantaRenLiveUserBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LantaRenLiveUserAdapter extends BaseQuickAdapter<LantaRenLiveUserBean, BaseViewHolder> {

    public LantaRenLiveUserAdapter() {
        super(R.layout.layout_item_voice_room_user);
    }

    @Override
    public void convert(BaseViewHolder helper, LantaRenLiveUserBean item) {
        NetImageView ivUserAvatar = helper.getView(R.id.user_avatar);
        GlobalConfig.getInstance().loadUrlWithOptions(mContext, ivUserAvatar, LantaRenUiKt.getSmallThumbnailUrl(item.getAvatar()), LantaRenUiKt.createTipParams());
        AppCompatImageView ivRoomIcon = (NetImageView) helper.getView(R.id.room_icon);
        View liveMark = helper.getView(R.id.live_offline_bg);
        // Both branches set the icon and the marker visibility because holders are reused. Without
        // the else, a row could keep the previous user's room icon and live marker. A null
        // voice_room or an empty room_icon both take the placeholder path.
        if (item.getVoice_room() != null && !TextUtils.isEmpty(item.getVoice_room().getRoom_icon())) {
            GlobalConfig.getInstance().loadUrlWithOptions(mContext, ivRoomIcon, item.getVoice_room().getRoom_icon(), LantaRenUiKt.createZeroParams());
            liveMark.setVisibility(View.VISIBLE);
        } else {
            ivRoomIcon.setImageResource(R.mipmap.vi_icon_live_loading);
            liveMark.setVisibility(View.GONE);
        }

        helper.setText(R.id.nick_name_tv, item.getNick_name());
    }
}
