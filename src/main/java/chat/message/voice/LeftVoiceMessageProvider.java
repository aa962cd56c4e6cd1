/*
 * Shows a received voice message: the avatar-in base binds its shared parts, then
 * VoiceMessageHelper binds the incoming voice layout with its flag set to true.
 */
package chat.message.voice;

import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.IMessageWrapper;

import app.im.provider.base.AvatarInMessageProvider;

public class LeftVoiceMessageProvider extends AvatarInMessageProvider {

    public LeftVoiceMessageProvider() {
        super();
    }

    @Override
    public int getContentType() {
        return R.layout.list_item_message_voice_in;
    }


    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper msg, int position) {
        super.convert(helper, msg, position);
        // The root item is registered for clicks through the holder; no click handler is set in
        // this provider.
        helper.addOnClickListener(R.id.root_item);
        VoiceMessageHelper.bindVoice(mContext, helper, msg, true);
    }

    @Override
    public int viewType() {
        // View type 3 is paired with 4 for sent voice messages.
        return 3;
    }

}
