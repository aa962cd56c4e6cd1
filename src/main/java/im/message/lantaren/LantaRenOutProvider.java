/*
 * Shows outgoing voice-room game cards as view type 53 with the same layout, width rule and
 * LantaRenBinder call as the incoming provider; only the base class differs.
 */
package im.message.lantaren;

import android.content.Context;
import android.view.ViewGroup;

import app.im.provider.base.AvatarOutMessageProvider;

import cn.seltarel.im.R;
import cn.seltarel.im.custom.IAttachmentBean;

import com.chad.library.adapter.base.BaseViewHolder;

public class LantaRenOutProvider extends AvatarOutMessageProvider {
    @Override
    public int getContentType() {
        return R.layout.layout_q_chat_voice_room;
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams(Context context) {
        // Width is 60% of the display width cast to int, so 720 px gives 432, and the height wraps
        // the content.
        int displayWidth = context.getResources().getDisplayMetrics().widthPixels;
        return new ViewGroup.LayoutParams((int) (displayWidth * 0.6), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void bindAttachment(BaseViewHolder helper, IAttachmentBean data) {
        LantaRenBinder.bind(mContext, helper, data);
    }

    @Override
    public int viewType() {
        return 53;
    }
}
