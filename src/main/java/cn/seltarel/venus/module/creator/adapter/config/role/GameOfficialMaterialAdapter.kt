/*
 * Shows material pictures, each with an image and a selection marker. A full bind loads
 * picture_url and sets the marker from isSelect. A "payloads_refresh_material_state" partial
 * refresh only resets the marker and leaves the loaded image untouched.
 */
package cn.seltarel.venus.module.creator.adapter.config.role

import android.widget.ImageView

import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.creator.PictureBean

import com.chad.library.adapter.base.BaseQuickAdapter

import app.image.GlobalConfig

/**
 * 官方素材库
 */
class GameOfficialMaterialAdapter(imagePathList: ArrayList<PictureBean>) : BaseQuickAdapter<PictureBean, DefaultViewHolder>(R.layout.layout_item_game_official_material, imagePathList) {

    public override fun convertPayloads(helper: DefaultViewHolder, bean: PictureBean?, payloads: List<Any>) {
        super.convertPayloads(helper, bean, payloads)
        // A null bean skips payload handling, but only after the superclass call has run.
        bean ?: return

        for (payload in payloads) {
            when (payload) {
                "payloads_refresh_material_state" -> bindPicture(helper, bean)
            }
        }
    }

    public override fun convert(helper: DefaultViewHolder, bean: PictureBean?) {
        bean ?: return
        bindPicture(helper, bean)

        helper.getView<ImageView>(R.id.iv_material).run {
            GlobalConfig.getInstance().loadUrlDefault(this.context, this, bean.picture_url)
            // Stores false as a view tag under the iv_material key on each full bind.
            setTag(R.id.iv_material, false)
        }
    }

    /**
     * The marker's selected state mirrors isSelect, so the drawable's selected variant shows
     * chosen pictures.
     */
    fun bindPicture(helper: DefaultViewHolder, bean: PictureBean) {
        helper.getView<ImageView>(R.id.photo_choose_state_iv).apply {
            isSelected = bean.isSelect
        }
    }
}
