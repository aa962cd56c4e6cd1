/*
 * Shows the room settings buttons; each tag's code is applied directly as a drawable resource id
 * and its label as the caption.
 */
package cn.seltarel.venus.message.lantaren.adapter

import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.venus.R
import app.lantaren.list.RoomTag
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 设置房间更多按钮
 */
class LantaRenSetAdapter protected constructor() : BaseQuickAdapter<RoomTag, DefaultViewHolder>(0) {

    override fun convert(helper: DefaultViewHolder, item: RoomTag?) {
        if (item != null) {
            helper.setImageResource(R.id.iv_icon, item.code)
            helper.setText(R.id.tv_name, item.label)
        }
    }

}
