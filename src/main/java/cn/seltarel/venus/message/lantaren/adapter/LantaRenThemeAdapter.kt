/*
 * Shows room background themes as thumbnails, with a check mark and a border on the selected one.
 */
package cn.seltarel.venus.message.lantaren.adapter

import android.text.TextUtils
import android.widget.ImageView
import app.image.GlobalConfig
import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.LantaRenType
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 语音直播间背景adapter
 */
class LantaRenThemeAdapter protected constructor() : BaseQuickAdapter<LantaRenType, DefaultViewHolder>(0) {

    override fun convert(helper: DefaultViewHolder, type: LantaRenType?) {
        if (type != null) {
            // Items without bg_img have their image cleared; the selection markers
            // are updated for every item.
            val roomThemeImg = helper.getView<ImageView>(R.id.room_theme_img)
            if (TextUtils.isEmpty(type.bg_img)) { // 没有配置
                roomThemeImg.setImageDrawable(null)
            } else {
                GlobalConfig.getInstance().loadUrlDefault(roomThemeImg.context, roomThemeImg, type.bg_img)
            }

            // Both markers use setVisible, so hidden markers become invisible but keep their
            // space, and a tile's size stays the same when the selection moves.
            helper.setVisible(R.id.selectImg, type.selected)
            helper.setVisible(R.id.theme_select_border, type.selected)
        }
    }

}
