/*
 * Pairs a step name with a mutable selection flag for a list of steps.
 */
package cn.seltarel.venus.bean.creator.game.config

class ConfigGameStepBean(
    val stepName: String,
    var isSelect: Boolean = false
)
