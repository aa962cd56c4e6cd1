/*
 * Binds each item, a drawable resource id, to the RoundedImageView item_hello_img in its row; a
 * null item leaves the recycled view's previous image in place.
 */
package cn.seltarel.venus.message.singlechat.adapter

import cn.seltarel.common.image.RoundedImageView
import cn.seltarel.venus.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * im打招呼图片适配器
 */
class IMHelloImageAdapter protected constructor() :
    BaseQuickAdapter<Int, BaseViewHolder>(0) {
    override fun convert(helper: BaseViewHolder, item: Int?) {
        item?.let {
            val imgBg = helper.getView<RoundedImageView>(R.id.item_hello_img)
            imgBg.setImageResource(item)
        }
    }
}
