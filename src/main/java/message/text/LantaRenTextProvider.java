/*
 * Renders a plain text message row in the voice room, on top of the user header bound by
 * LantaRenUserProvider. Only ChatRoomMessageWrapper data gets its text set. Any other wrapper
 * keeps whatever the reused view last showed.
 */
package message.text;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import app.im.provider.base.LantaRenUserProvider;
import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.ChatRoomMessageWrapper;
import cn.seltarel.im.bean.IMessageWrapper;

import app.im.emoji.EmojiDrawableLoader;

public class LantaRenTextProvider extends LantaRenUserProvider {
    @Override
    public int getContentType() {
        return R.layout.item_message_voice_room_text;
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper data, int position) {
        super.convert(helper, data, position);
        TextView textView = helper.getView(R.id.tv_content);
        if (data instanceof ChatRoomMessageWrapper) {
            // The message's toString is turned into a spannable with emoji images scaled by 0.34
            // and a last argument of 0. The link movement method then lets clickable spans respond
            // to taps.
            String content = data.getMessage().toString();
            Spannable spannable = EmojiDrawableLoader.getEmojiSpannable(mContext, content, 0.34f, 0);
            textView.setText(spannable);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public int viewType() {
        return 1;
    }
}
