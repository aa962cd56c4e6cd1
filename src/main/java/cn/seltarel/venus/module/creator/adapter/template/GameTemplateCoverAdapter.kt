/*
 * Binds game category beans into cover cards. GlobalConfig's default URL loader puts the
 * game_cover image into the rounded image view. The name and description text come from game_name
 * and game_content.
 */
package cn.seltarel.venus.module.creator.adapter.template

import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.common.image.RoundedImageView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.creator.game.template.GameCategoryBean

import com.chad.library.adapter.base.BaseQuickAdapter

import app.image.GlobalConfig

import java.util.ArrayList

class GameTemplateCoverAdapter(gameCategoryList: ArrayList<GameCategoryBean>) :
        BaseQuickAdapter<GameCategoryBean, DefaultViewHolder>(R.layout.item_game_template_cover, gameCategoryList) {

    override fun convert(helper: DefaultViewHolder, item: GameCategoryBean?) {
        // For a null bean nothing is set, so the recycled row keeps whatever it last showed.
        item?.apply {
            val coverView = helper.getView<RoundedImageView>(R.id.rivGameCover)
            GlobalConfig
                    .getInstance()
                    .loadUrlDefault(
                            coverView.context,
                            coverView,
                            game_cover
                    )
            helper.setText(R.id.tvGameName, game_name)
            helper.setText(R.id.tvGameDesc, game_content)
        }
    }


}
