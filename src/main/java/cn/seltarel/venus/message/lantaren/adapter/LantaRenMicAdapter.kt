/*
 * Binds mic position choices, writing each name into the label and mirroring its selected flag
 * onto the node image's selected state.
 */
package cn.seltarel.venus.message.lantaren.adapter

import android.view.View
import android.widget.ImageView
import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.LantaRenType
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 房间内麦位adapter
 */

class LantaRenMicAdapter protected constructor() :
    BaseQuickAdapter<LantaRenType, DefaultViewHolder>(0) {

    override fun convert(helper: DefaultViewHolder, type: LantaRenType?) {
        if (type != null) {
            helper.setText(R.id.micNum, type.name)
            val micNodeImg = helper.getView<View>(R.id.mic_node_img) as ImageView
            micNodeImg.isSelected = type.selected
        }
    }
}
