/*
 * Binds a voice-room user row. For a ChatRoomMessageWrapper it shows the avatar and nickname, plus
 * the mike text from its IMExtension, and hides the mike label when there is no extension. Any
 * other wrapper has nickname, avatar and mike label hidden and cleared, so a recycled view keeps
 * nothing from its previous row. Clicks on the top container are registered in both cases.
 */
package app.im.provider.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.ChatRoomMessageWrapper;
import cn.seltarel.im.bean.IMExtension;
import cn.seltarel.im.bean.IMessageWrapper;

import app.image.GlobalConfig;

/**
 * 语音房间用户
 */
public abstract class LantaRenUserProvider extends BaseMessageProvider {
    public abstract int getContentType();

    @Override
    public int layout() {
        return R.layout.item_message_voice_room_with_user;
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper data, int position) {
        TextView tvNick = (TextView) helper.getView(R.id.tv_nick);
        ImageView iv = (ImageView) helper.getView(R.id.avatar_iv);
        if (data instanceof ChatRoomMessageWrapper) {
            ChatRoomMessageWrapper wrapper = (ChatRoomMessageWrapper) data;
            iv.setVisibility(View.VISIBLE);
            GlobalConfig.getInstance().loadUrlDefault(mContext, iv, wrapper.getAvatar());
            tvNick.setVisibility(View.VISIBLE);
            tvNick.setText(wrapper.getNickName());
            TextView micView = helper.getView(R.id.mike_tv);

            IMExtension imExtension = wrapper.getImExtension();
            if (imExtension != null) {
                micView.setText(imExtension.getMikeContent());
                micView.setVisibility(View.VISIBLE);
            } else {
                // Text is cleared as well as hidden, so a recycled row does not carry old mike
                // text.
                micView.setText("");
                micView.setVisibility(View.GONE);
            }
        } else {
            tvNick.setVisibility(View.GONE);
            iv.setVisibility(View.GONE);
            // A resource id of 0 clears the previous image.
            iv.setImageResource(0);
            TextView micView = helper.getView(R.id.mike_tv);
            micView.setText("");
            micView.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.ll_item_top);
    }
}
