/*
 * Binds room background entries. An entry with an empty URL acts as the upload slot; every other
 * entry shows its image with "used", "modify" and selection markers. Each bind sets every marker
 * in both branches, so recycled rows do not keep state from a previous item. It then registers the
 * upload and modify views for child clicks, while a null bean binds nothing and leaves the row as
 * it was.
 */
package cn.seltarel.venus.message.lantaren.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.chat.helper.createAvatarParams
import app.chat.helper.getScaledDrawable
import app.image.GlobalConfig
import cn.seltarel.common.image.RoundedImageView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.LantaRenBgBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 语音房背景
 */
class LantaRenBgAdapter(data: List<LantaRenBgBean>) :
    BaseQuickAdapter<LantaRenBgBean, BaseViewHolder>(R.layout.chat_room_bg_list_item, data) {

    override fun convert(helper: BaseViewHolder, bean: LantaRenBgBean?) {
        val ivBackground = helper.getView<RoundedImageView>(R.id.iv_iv_background_bg)
        val ivUsed = helper.getView<TextView>(R.id.iv_used)
        val ivAdd = helper.getView<ImageView>(R.id.iv_upload)
        val ivModify = helper.getView<TextView>(R.id.iv_modify)

        if (bean != null) {
            if (bean.url.isNotEmpty()) {
                GlobalConfig.getInstance().loadUrlWithOptions(
                    ivBackground.context,
                    ivBackground,
                    bean.url,
                    createAvatarParams()
                )
                ivUsed.visibility =
                    if (bean.used) View.VISIBLE else View.GONE
                ivAdd.visibility = View.GONE
                //第1个背景且没有md5时显示修改按钮
                if (helper.adapterPosition == 0 && bean.md5.isBlank()) {
                    ivModify.visibility = View.VISIBLE
                } else
                    ivModify.visibility = View.GONE
            } else {
                // Clearing the drawable stops a recycled row from still showing the previous
                // background behind the upload button.
                ivBackground.setImageDrawable(null)
                ivUsed.visibility = View.GONE
                ivAdd.visibility = View.VISIBLE
                ivModify.visibility = View.GONE
            }
            //是否显示选中框
            helper.setVisible(R.id.iv_selected, bean.selected)
            val selectBorder = helper.getView<View>(R.id.selectBorder)
            // Setting the border to null when the entry is unselected removes a border left over
            // from an earlier binding of this row.
            selectBorder.background =
                if (bean.selected) selectBorder.context.getScaledDrawable(R.drawable.chat_room_edi_bg_rect_border) else null

            addClickListeners(helper)
        }
    }

    /**
     * Taps on the upload and modify views go to the adapter's item child click listener, so the
     * owner tells them apart by view id.
     */
    fun addClickListeners(holder: BaseViewHolder) {
        holder.addOnClickListener(R.id.iv_upload, R.id.iv_modify)
    }

    fun setEditable(editable: Boolean) {
    }

}
