/*
 * Shows a sent voice message: the avatar-out base binds its shared parts, then VoiceMessageHelper
 * binds the outgoing voice layout with its flag set to false.
 */
package chat.message.voice;

import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.IMessageWrapper;

import app.im.provider.base.AvatarOutMessageProvider;

public class RightVoiceMessageProvider extends AvatarOutMessageProvider {

    public RightVoiceMessageProvider() {
        super();
    }

    @Override
    public int getContentType() {
        return R.layout.list_item_message_voice_out;
    }


    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper msg, int position) {
        super.convert(helper, msg, position);
        // The root item is registered for clicks through the holder; no click handler is set in
        // this provider.
        helper.addOnClickListener(R.id.root_item);
        VoiceMessageHelper.bindVoice(mContext, helper, msg, false);
    }

    @Override
    public int viewType() {
        // View type 4 is paired with 3 for received voice messages.
        return 4;
    }

}
