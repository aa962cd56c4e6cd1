/*
 * Binds guide items into the channel child row layout, loading the icon and setting the title and
 * description, while the layout's count badge is always hidden.
 */
package cn.seltarel.venus.qchat.adapter

import app.image.GlobalConfig
import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.common.image.RoundedImageView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.GuideItem
import com.chad.library.adapter.base.BaseQuickAdapter

class NavigationListAdapter(item: List<GuideItem>) : BaseQuickAdapter<GuideItem, DefaultViewHolder>(R.layout.adapter_channel_children_item, item) {
    override fun convert(helper: DefaultViewHolder, item: GuideItem?) {
        // A null item leaves the recycled row as it was.
        if (item != null) {
            //取消小红点
            helper.setGone(R.id.item_up_count, false)

            val imageView = helper.getView<RoundedImageView>(R.id.item_head_image)
            GlobalConfig.getInstance().loadUrlDefault(mContext, imageView, item.icon)
            helper.setText(R.id.item_title, item.title)
            helper.setText(R.id.item_name, item.desc)
        }

    }
}
