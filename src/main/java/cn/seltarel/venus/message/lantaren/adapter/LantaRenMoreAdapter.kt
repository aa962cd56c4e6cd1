/*
 * Shows extra room action buttons, using each tag's code as a drawable resource id for the icon
 * and its label as the caption.
 */
package cn.seltarel.venus.message.lantaren.adapter

import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.venus.R
import app.lantaren.list.RoomTag
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 语音直播间更多按钮
 */
class LantaRenMoreAdapter protected constructor() :
    BaseQuickAdapter<RoomTag, DefaultViewHolder>(0) {

    override fun convert(helper: DefaultViewHolder, item: RoomTag?) {
        if (item != null) {
            helper.setImageResource(R.id.iv_icon, item.code)
            helper.setText(R.id.tv_name, item.label)
        }
    }

}
