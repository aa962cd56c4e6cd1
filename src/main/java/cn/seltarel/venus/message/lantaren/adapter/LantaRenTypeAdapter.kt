/*
 * Lists room types by name, marking the choice only by setting the container's selected state.
 */
package cn.seltarel.venus.message.lantaren.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.LantaRenType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 *房间类型adapter
 */

class LantaRenTypeAdapter protected constructor() :
    BaseQuickAdapter<LantaRenType, BaseViewHolder>(0) {

    override fun convert(helper: BaseViewHolder, type: LantaRenType?) {
        val clItem = helper.getView<ConstraintLayout>(R.id.roomSelectLl)
        val title = helper.getView<TextView>(R.id.tv_name)
        if (type != null) {
            title.text = type.name
            // Nothing else changes with selection, so the look is left to whatever the container's
            // drawables do for the selected state.
            clItem.isSelected = type.selected
        }

    }
}
