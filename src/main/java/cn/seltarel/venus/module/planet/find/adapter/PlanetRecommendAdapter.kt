/*
 * Fills the rows of the planet recommendation list. For each non-null bean, it loads two images
 * through the same global loader, the cover into the background view and the icon into the avatar
 * view. It then sets the name and introduction texts.
 */
package cn.seltarel.venus.module.planet.find.adapter

import app.image.GlobalConfig
import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.common.image.RoundedImageView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.QChatStarInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import java.util.ArrayList

class PlanetRecommendAdapter(qChatStarInfoArray: ArrayList<QChatStarInfoBean>) :
    BaseQuickAdapter<QChatStarInfoBean, DefaultViewHolder>(R.layout.item_planet_recommend, qChatStarInfoArray) {

    override fun convert(
            helper: DefaultViewHolder,
            bean: QChatStarInfoBean?,
    ) {
        // A null bean binds nothing, so neither image load nor text update happens for that row.
        bean?.let {
            val cover = helper.getView<RoundedImageView>(R.id.ivPicBg)
            GlobalConfig.getInstance()
                .loadUrlDefault(
                    cover.context,
                    cover,
                    bean.cover
                )
            // The avatar uses its own view's context and the bean's icon URL, independently of the
            // cover load above.
            val avatar = helper.getView<RoundedImageView>(R.id.ivAvatarBg)
            GlobalConfig.getInstance()
                .loadUrlDefault(
                    avatar.context,
                    avatar,
                    bean.icon
                )
            helper.setText(R.id.tvPlanetName, bean.name)
            helper.setText(
                R.id.tvPlanetDesc,
                bean.introduction
            )
        }

    }
}
