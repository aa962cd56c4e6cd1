/*
 * Shows each room background image with default loading options, with an optional tag badge beside
 * it.
 */
package cn.seltarel.venus.message.lantaren.adapter

import android.view.View
import app.chat.helper.createZeroParams
import app.image.GlobalConfig
import cn.seltarel.common.image.NetImageView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.LantaRenBgImg
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 *房间背景list
 */

class LantaRenBgImgAdapter protected constructor() :
    BaseQuickAdapter<LantaRenBgImg, BaseViewHolder>(0) {

    override fun convert(helper: BaseViewHolder, img: LantaRenBgImg?) {
        val roomBg = helper.getView<NetImageView>(R.id.iv_room_bg)
        val tagView = helper.getView<NetImageView>(R.id.tagView)
        if (img != null) {
            GlobalConfig.getInstance().loadUrlDefault(mContext, roomBg, img.voice_room_bg_url)

            // A null or blank tag hides the badge, so a recycled row does not keep a badge from an
            // earlier item; otherwise the badge is shown and loaded with zero-option parameters.
            if (img.tag.isNullOrBlank())
                tagView.visibility = View.GONE
            else {
                tagView.visibility = View.VISIBLE
                GlobalConfig.getInstance()
                    .loadUrlWithOptions(mContext, tagView, img.tag, createZeroParams())
            }
        }
    }
}
