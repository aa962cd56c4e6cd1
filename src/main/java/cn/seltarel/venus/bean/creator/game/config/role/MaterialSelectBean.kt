package cn.seltarel.venus.bean.creator.game.config.role

/**
 * 游戏材料选中状态Bean
 * @property tabPosition Int
 * @property selectPosition Int
 * @constructor
 */
class MaterialSelectBean(
    var tabPosition: Int = -1,
    var selectPosition: Int = -1
)
