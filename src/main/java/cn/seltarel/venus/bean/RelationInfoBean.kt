/*
 * Mutable holder for one attention integer, defaulting to 0.
 */
package cn.seltarel.venus.bean

class RelationInfoBean(
    var attention: Int = 0

)
