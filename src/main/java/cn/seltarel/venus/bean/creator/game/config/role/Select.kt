package cn.seltarel.venus.bean.creator.game.config.role

/**
 * 选择类
 * @property isSelected Boolean
 * @constructor
 */
open class Select(
    var isSelected: Boolean
) {
}
