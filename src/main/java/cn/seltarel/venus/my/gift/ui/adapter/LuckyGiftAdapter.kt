/*
 * Binds lucky gifts into item_lucky_gift, using one flag, number greater than zero, to dim the
 * icon, set the selected state of the name, price and count views, and choose the count text.
 */
package cn.seltarel.venus.my.gift.ui.adapter

import android.widget.TextView
import app.chat.helper.createZeroParams
import app.image.GlobalConfig
import cn.seltarel.common.image.RoundedImageView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.LuckyGiftsBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class LuckyGiftAdapter(
    giftGroupList: List<LuckyGiftsBean>
) : BaseQuickAdapter<LuckyGiftsBean, BaseViewHolder>(R.layout.item_lucky_gift, giftGroupList) {
    override fun convert(helper: BaseViewHolder, item: LuckyGiftsBean) {
        // Zero and negative numbers both count as empty.
        val hasCount = item.number > 0
        val giftImgIv = helper.getView<RoundedImageView>(R.id.giftImageView)
        GlobalConfig.getInstance().loadUrlWithOptions(mContext, giftImgIv, item.icon, createZeroParams())
        // Alpha is dimmed for empty gifts and restored to full otherwise.
        helper.setAlpha(R.id.giftImageView, if (hasCount) 1f else 0.4f)
        with(helper.getView<TextView>(R.id.giftNameTextView)) {
            text = item.name
            isSelected = hasCount
        }
        with(helper.getView<TextView>(R.id.giftPriceTextView)) {
            text = context.getString(R.string.gift_price, item.price)
            isSelected = hasCount
        }
        with(helper.getView<TextView>(R.id.giftCountTextView)) {
            // isSelected must be set before text, because the text choice reads it: number 3 gives
            // lottery_has_no filled with "3", number 0 gives lottery_has_not.
            isSelected = hasCount
            text =
                if (isSelected) context.getString(R.string.lottery_has_no, item.number.toString()) else context.getString(
                    R.string.lottery_has_not
                )
        }
    }

}
