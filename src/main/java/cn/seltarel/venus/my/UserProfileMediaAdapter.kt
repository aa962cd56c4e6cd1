/*
 * Binds MediaBean items to upload cells, showing the frame image and a delete control only for
 * items that have a frame URL.
 */
package cn.seltarel.venus.my

import app.image.GlobalConfig
import app.image.ImageLoader
import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.common.image.NetImageView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.MediaBean
import com.chad.library.adapter.base.BaseQuickAdapter

class UserProfileMediaAdapter(list: MutableList<MediaBean>?) :
    BaseQuickAdapter<MediaBean, DefaultViewHolder>(R.layout.adap_user_center_upload, list) {

    override fun convert(helper: DefaultViewHolder, bean: MediaBean?) {
        // Both views are hidden first because cells are recycled, so items without frame_url stay
        // blank.
        helper.setGone(R.id.ivPhoto, false)
            .setGone(R.id.deleteLayout, false)
        if (bean?.frame_url != null) {
            val cover = helper.getView<NetImageView>(R.id.ivPhoto)
            GlobalConfig.getInstance().loadUrlWithOptions(mContext, cover, bean.frame_url, ImageLoader.Options(R.color.def_img, R.color.def_img))
            helper.setVisible(R.id.ivPhoto, true)
                .setVisible(R.id.deleteLayout, true)
            // Routes taps on deleteLayout to the adapter's child-click listener.
            helper.addOnClickListener(R.id.deleteLayout)
        }
    }
}
