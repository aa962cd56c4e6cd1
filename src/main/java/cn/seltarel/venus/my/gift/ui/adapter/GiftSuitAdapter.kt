/*
 * Binds gift suit groups into item_gift_suit: loads bg_url into the rounded image with
 * createZeroParams options, sets name and amount_tip, and marks the group collected or not.
 */
package cn.seltarel.venus.my.gift.ui.adapter

import android.widget.TextView
import app.chat.helper.createZeroParams
import app.image.GlobalConfig
import cn.seltarel.common.image.RoundedImageView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.GiftGroupBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class GiftSuitAdapter(
    giftGroupList: List<GiftGroupBean>
) : BaseQuickAdapter<GiftGroupBean, BaseViewHolder>(R.layout.item_gift_suit, giftGroupList) {
    override fun convert(helper: BaseViewHolder, item: GiftGroupBean) {
        val giftImgIv = helper.getView<RoundedImageView>(R.id.giftImgIv)
        GlobalConfig.getInstance().loadUrlWithOptions(mContext, giftImgIv, item.bg_url, createZeroParams())
        updateCompleteState(helper, item)
        helper.setText(R.id.giftNameTv, item.name)
        helper.setText(R.id.giftValueTv, item.amount_tip)
    }

    /**
     * Reads only bean.complete and sets the label and its background from that one flag, so they
     * always agree; being public, it can refresh just this state on an existing holder.
     */
    fun updateCompleteState(holder: BaseViewHolder, bean: GiftGroupBean) {
        with(holder.getView<TextView>(R.id.giftCompleteTv)) {
            text = if (bean.complete) context.getString(R.string.collected) else context.getString(R.string.uncollected)
            setBackgroundResource(if (bean.complete) R.drawable.ic_gift_suit_ed else R.drawable.ic_gift_suit_wei)
        }
    }
}
