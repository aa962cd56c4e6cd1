package cn.seltarel.venus.bean.creator.game.save

/**
 * 游戏草稿返回数据
 *
 * @property game_category_id      游戏id
 * @property game_play_template_id 游戏玩法模板id
 * @property game_play_type_id     游戏玩法类型id
 */
class SaveGameDraftBean(
    val game_category_id: Long,
    val game_play_template_id: Long,
    val game_play_type_id: Long
)
