/*
 * Shows each LantaRenSeat as a vote option with the occupant's avatar, the seat index and a check
 * mark.
 */
package cn.seltarel.venus.message.lantaren.rtc.room.blood.adapter

import android.widget.ImageView
import android.widget.TextView
import app.chat.helper.createAvatarParams
import app.image.GlobalConfig
import cn.seltarel.common.image.NetImageView
import cn.seltarel.im.lantaren.model.LantaRenSeat
import cn.seltarel.venus.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class VoteAdapter(data: List<LantaRenSeat>?) :
    BaseQuickAdapter<LantaRenSeat, BaseViewHolder>(R.layout.item_blood_vote, data) {
    override fun convert(helper: BaseViewHolder, item: LantaRenSeat) {
        val ivHead = helper.getView<NetImageView>(R.id.iv_head)
        // A seat without a user passes a null avatar URL to the loader.
        GlobalConfig.getInstance().loadUrlWithOptions(mContext, ivHead, item.user?.avatar, createAvatarParams())
        val tvSeatId = helper.getView<TextView>(R.id.serial_number_tv)
        tvSeatId.text = item.index.toString()
        // Resource 0 clears the image, so unselected rows show no mark. Because select is read
        // only on bind, the list must be notified after it changes.
        helper.getView<ImageView>(R.id.ivSelect).setImageResource(if (item.select) R.drawable.ic_common_checkbox_selected else 0)
    }
}
