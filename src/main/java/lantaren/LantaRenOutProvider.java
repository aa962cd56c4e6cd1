/*
 * Displays a sent voice-room card as view type 56 in an avatar-out row. It sizes the row from the
 * screen width and passes the attachment to LantaRenUtil for the card's content.
 */
package lantaren;

import android.content.Context;
import android.view.ViewGroup;

import cn.seltarel.im.R;
import cn.seltarel.im.custom.IAttachmentBean;

import app.im.provider.base.AvatarOutMessageProvider;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Sent voice-room row. It uses the same layout as LantaRenInProvider, view type 55.
 */
public class LantaRenOutProvider extends AvatarOutMessageProvider {

    @Override
    public int viewType() {
        return 56;
    }

    @Override
    public int getContentType() {
        return R.layout.layout_q_chat_voice_room;
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams(Context context) {
        // Width is 60% of the screen width, cast down to int, e.g. 720 px gives 432 px; height
        // wraps content, as in the received row.
        int screen_w = context.getResources().getDisplayMetrics().widthPixels;
        return new ViewGroup.LayoutParams((int) (screen_w * 0.6), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void bindAttachment(BaseViewHolder helper, IAttachmentBean data) {
        LantaRenUtil.bindLantaRen(mContext, helper, data);
    }
}
