/*
 * Binds ImageItem entries to album grid cells. A full bind loads the picture with Glide and sets
 * the selection mark. A partial bind that carries the refresh payload only re-applies the mark, so
 * toggling a selection does not reload the image.
 */
package cn.seltarel.venus.view.album.adapter

import android.widget.ImageView

import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.venus.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.ypx.imagepicker.bean.ImageItem

import com.bumptech.glide.Glide

class PhotoAlbumAdapter(imageItemList: ArrayList<ImageItem>) :
    BaseQuickAdapter<ImageItem, DefaultViewHolder>(R.layout.app_item_photo_album, imageItemList) {

    override fun convert(helper: DefaultViewHolder, item: ImageItem?) {
        item?.let {
            val iv = helper.getView<ImageView>(R.id.iv_photo_album_photo)
            // Uses it.uri when that is non-null, otherwise it.path.
            Glide.with(iv.context).load(if (it.uri != null) it.uri else it.path).into(iv)
            // The mark follows isSelect through the view's selected state.
            helper.getView<ImageView>(R.id.iv_photo_album_state).isSelected = it.isSelect
        }
    }

    override fun convertPayloads(helper: DefaultViewHolder, item: ImageItem?, payloads: MutableList<Any>) {
        // The base call runs before the payloads are checked.
        super.convertPayloads(helper, item, payloads)
        item?.let {
            // Payloads other than the refresh string are ignored, and a repeated refresh payload
            // only sets the same state again.
            payloads.forEach { payload ->
                if (payload == "payloads_refresh_photo_album_state") {
                    helper.getView<ImageView>(R.id.iv_photo_album_state).isSelected = it.isSelect
                }
            }
        }
    }
}
