/*
 * Groups a nullable update bean, a category string and a nullable template bean, each with a
 * default so any of them may be omitted.
 */
package cn.seltarel.venus.bean.creator.game.save

import cn.seltarel.venus.bean.creator.game.BloodClockTowerGameUpdateBean
import cn.seltarel.venus.bean.creator.game.GamePushTemplateInfoBean

class RequestSaveGameDraftBean(
    val blood_clock_tower_game_update_dto: BloodClockTowerGameUpdateBean? = null,
    val game_category_enum: String? = "",
    val game_push_template_info_vo: GamePushTemplateInfoBean? = null
)
