/*
 * Shows a message's raw content as a plain tip line under viewType 11, without parsing any
 * attachment. Whatever getMessage returns is set on the tip text view.
 */
package message.tip;

import app.im.provider.base.BaseMessageProvider;
import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.IMessageWrapper;

public class TipItemProvider extends BaseMessageProvider {
    @Override
    public int viewType() {
        return 11;
    }

    @Override
    public int layout() {
        return R.layout.layout_item_tip;
    }


    @Override
    public void convert(DefaultViewHolder holder, IMessageWrapper data, int position) {
        holder.setText(R.id.tv_tips, data.getMessage());
    }

}
