/*
 * Binds quick-create templates into rows, loading each bean's image and filling its title and tip
 * text.
 */
package cn.seltarel.venus.qchat.adapter

import app.image.GlobalConfig
import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.common.image.RoundedImageView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.QuickCreateBean
import com.chad.library.adapter.base.BaseQuickAdapter

class QuickCreateListAdapter(data: List<QuickCreateBean>) : BaseQuickAdapter<QuickCreateBean, DefaultViewHolder>(R.layout.adapter_create_star_item, data) {
    override fun convert(helper: DefaultViewHolder, bean: QuickCreateBean?) {
        if (bean != null) {
            val imageView = helper.getView<RoundedImageView>(R.id.item_image)
            GlobalConfig.getInstance().loadUrlDefault(mContext, imageView, bean.image)

            helper.setText(R.id.item_create_title, bean.title)
            helper.setText(R.id.item_tip, bean.desc)
            // Both texts are set and then hidden, so the row shows only the image, and showing
            // them needs only these visibility flags changed.
            helper.setGone(R.id.item_create_title, false)
            helper.setGone(R.id.item_tip, false)
        }
    }
}
