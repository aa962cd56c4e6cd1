/*
 * Registers received guess messages as view type 31 with the guess row layout. It runs the base
 * avatar binding, then bindGuess with isOut false; GuessOutProvider uses the same layout as type
 * 32.
 */
package emoji;

import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.IMessageWrapper;

import app.im.provider.base.AvatarInMessageProvider;

public class GuessInProvider extends AvatarInMessageProvider {

    @Override
    public int viewType() {
        return 31;
    }

    @Override
    public int getContentType() {
        return R.layout.list_item_message_guess;
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper data, int position) {
        super.convert(helper, data, position);
        GuessEmojiUtil.bindGuess(mContext, helper, data, false);
    }
}
