/*
 * Renders room mode choices as tiles whose text colour and background both follow the item's
 * selected flag.
 */
package cn.seltarel.venus.message.lantaren.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.helper.getAppColor
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.LantaRenType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 *房间模式adapter
 */

class LantaRenModeAdapter protected constructor() :
    BaseQuickAdapter<LantaRenType, BaseViewHolder>(0) {

    override fun convert(helper: BaseViewHolder, type: LantaRenType?) {
        val clItem = helper.getView<ConstraintLayout>(R.id.roomSelectLl)
        val title = helper.getView<TextView>(R.id.tv_name)
        if (type != null) {
            title.text = type.name
            // Both branches set the colour and the background, so a recycled tile never keeps the
            // selected look of another item.
            if (type.selected) {
                title.setTextColor(getAppColor(R.color.color_434B6C))
                clItem.setBackgroundResource(R.drawable.modify_bg_select_mode)
            } else {
                title.setTextColor(getAppColor(R.color.color_999FBC))
                clItem.setBackgroundResource(R.drawable.modify_bg_unseleted_mode)
            }

        }

    }
}
