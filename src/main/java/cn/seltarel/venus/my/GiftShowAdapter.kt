/*
 * Binds gift cells: the name, a small icon, either the received count or a tag button, an optional
 * tag image, and dimming for gifts with no count. Constructor options fix the cell width, set
 * every item view's activated state, and choose whether the cell background dims with its views.
 * Taps on the root, the image and the tag button go to the adapter's child-click listener.
 */
package cn.seltarel.venus.my

import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.helper.createZeroParams
import app.chat.helper.getSmallThumbnailUrl
import app.image.GlobalConfig
import cn.seltarel.common.image.NetImageView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.GiftItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Gift show adapter
 *
 */
class GiftShowAdapter(
    data: MutableList<GiftItemBean>,
    private val activated: Boolean = false,
    private val width: Int = 0,
    private val dimBackground: Boolean = false
) : BaseQuickAdapter<GiftItemBean, BaseViewHolder>(R.layout.item_gift_show, data) {

    override fun convert(helper: BaseViewHolder, item: GiftItemBean) {
        helper.setText(R.id.textName, item.name)

        helper.getView<NetImageView>(R.id.giftImage).apply {
            GlobalConfig.getInstance().loadUrlWithOptions(
                mContext,
                this,
                item.icon.getSmallThumbnailUrl(),
                createZeroParams()
            )
        }

        // With none received and tag text present, the tag button replaces the count and the cell
        // is dimmed. For example, 0 received with text shows the button at alpha 0.4.
        if (item.receive_gift_num <= 0 && !TextUtils.isEmpty(item.tag_btn_text)) {
            helper
                .setVisible(R.id.tagBtn, true)
                .setVisible(R.id.textNum, false)
                .setText(R.id.tagBtn, item.tag_btn_text)
            setItemDimmed(helper, true, dimBackground)

        } else {
            helper
                .setGone(R.id.tagBtn, false)
                .setVisible(R.id.textNum, true)
                .setText(R.id.textNum, "x${item.receive_gift_num}")
            // Without tag text a count of 0 still shows as x0 and is dimmed, while a count of 3
            // shows x3 at full alpha.
            if (item.receive_gift_num > 0) {
                setItemDimmed(helper, false, dimBackground)
            } else {
                setItemDimmed(helper, true, dimBackground)
            }
        }

        // tag_icon is used first, then the first wall_resource entry. Otherwise the value is
        // empty, which hides the tag image below.
        val tagIcon = when {
            !item.tag_icon.isNullOrBlank() -> item.tag_icon
            !item.wall_resource.isNullOrEmpty() && (item.wall_resource?.size ?: 0) > 0 -> item.wall_resource?.get(0) ?: ""
            else -> ""
        }

        helper.getView<NetImageView>(R.id.tagImgIv).apply {
            if (tagIcon.isNotEmpty()) {
                GlobalConfig.getInstance().loadUrlDefault(mContext, this, tagIcon.getSmallThumbnailUrl())
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        helper.addOnClickListener(R.id.cs_root, R.id.giftImage, R.id.tagBtn)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // A width of 0 keeps the layout's own width. Otherwise the existing layout params are
        // changed in place.
        if (width > 0) {
            val itemView: ConstraintLayout = holder.getView(R.id.cs_root)
            val layoutParams = itemView.layoutParams
            layoutParams.width = width
        }
        val itemView = holder.itemView
        itemView.isActivated = activated
    }

    private fun setItemDimmed(holder: BaseViewHolder, dimmed: Boolean, dimBackground: Boolean) {
        // Background alpha follows the same factor: 1.0 gives 225 and 0.4 gives 90.
        val alpha = if (dimmed) 0.4f else 1.0f
        holder.setAlpha(R.id.giftImage, alpha)
        holder.setAlpha(R.id.textName, alpha)
        holder.setAlpha(R.id.textNum, alpha)
        if (dimBackground) {
            holder.itemView.background?.apply {
                this.alpha = (alpha * 225).toInt()
            }
        }
    }
}
