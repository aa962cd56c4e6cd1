/*
 * Binds channel entries into rows with an icon, name, description and count badge, and falls back
 * to a bundled default logo when the entry's icon is null or empty.
 */
package cn.seltarel.venus.qchat.adapter

import android.text.TextUtils
import app.image.GlobalConfig
import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.common.image.RoundedImageView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.ListBean
import com.chad.library.adapter.base.BaseQuickAdapter

class QChatChannelChildrenItemAdapter(data: List<ListBean>) : BaseQuickAdapter<ListBean, DefaultViewHolder>(R.layout.adapter_channel_children_item, data) {
    override fun convert(helper: DefaultViewHolder, bean: ListBean?) {
        if (bean != null) {
            val imageView = helper.getView<RoundedImageView>(R.id.item_head_image)
            if (TextUtils.isEmpty(bean.icon)) {
                imageView.setImageResource(R.drawable.default_star_logo)
            } else {
                GlobalConfig.getInstance().loadUrlDefault(mContext, imageView, bean.icon)
            }
            helper.setText(R.id.item_title, bean.name)
            helper.setText(R.id.item_name, bean.desc)
            //显示个数
            helper.setText(R.id.item_up_count, bean.number.toString())
            // The text is set first and the badge is shown only for a positive number, so 3 shows
            // "3" while 0 or a negative value hides it.
            helper.setGone(R.id.item_up_count, bean.number > 0)
        }
    }
}
