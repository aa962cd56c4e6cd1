/*
 * Registers sent guess messages as view type 32 with the guess layout shared with GuessInProvider.
 * It runs the base avatar binding first, then bindGuess with isOut true.
 */
package emoji;

import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.IMessageWrapper;

import app.im.provider.base.AvatarOutMessageProvider;

public class GuessOutProvider extends AvatarOutMessageProvider {

    @Override
    public int viewType() {
        return 32;
    }

    @Override
    public int getContentType() {
        return R.layout.list_item_message_guess;
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper data, int position) {
        super.convert(helper, data, position);
        GuessEmojiUtil.bindGuess(mContext, helper, data, true);
    }
}
