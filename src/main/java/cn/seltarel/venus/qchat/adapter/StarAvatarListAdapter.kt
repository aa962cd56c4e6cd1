package cn.seltarel.venus.qchat.adapter

import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import app.image.GlobalConfig
import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.common.image.RoundedImageView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.QChatStarInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter

class StarAvatarListAdapter(data: List<QChatStarInfoBean>) : BaseQuickAdapter<QChatStarInfoBean, DefaultViewHolder>(R.layout.adapter_star_images_item, data) {
    override fun convert(helper: DefaultViewHolder, bean: QChatStarInfoBean?) {
        if (bean != null) {
            val imageView: RoundedImageView = helper.getView(R.id.iv_cover)
            val choiceIcon: ImageView = helper.getView(R.id.ic_choice_image)
            val choiceImage: View = helper.getView(R.id.bg_choice_image)
            if (bean.isSelect) {
                // Shrinks the cover to 92% about its centre over 200 ms; for example, a 100 px
                // cover is drawn at 92 px at the end of the run.
                val scaleAnimation = ScaleAnimation(1.0f, 0.92f, 1.0f, 0.92f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                scaleAnimation.duration = 200L
                // fillBefore applies the starting scale before the run begins.
                scaleAnimation.fillBefore = true
                imageView.animation = scaleAnimation
                choiceIcon.visibility = View.VISIBLE
                choiceImage.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the overlay's space, so the layout does not
                // shift when the selection changes.
                choiceIcon.visibility = View.INVISIBLE
                choiceImage.visibility = View.INVISIBLE
                // Clearing the animation stops a recycled row from replaying the selected-row
                // shrink.
                imageView.clearAnimation()
            }

            //是否有红点数字
            helper.setGone(R.id.item_up_count, bean.unread)

            // A null or empty icon falls back to the bundled add-star image.
            if (TextUtils.isEmpty(bean.icon)) {
                imageView.setImageResource(R.drawable.add_star_primary_port)
            } else {
                GlobalConfig.getInstance().loadUrl(mContext, imageView, bean.icon)
            }
        }
    }
}
