/*
 * Carries one game template's fields. Every parameter has a default, so it can be built with no
 * arguments, and only currentType can change after construction.
 */
package cn.seltarel.venus.bean.creator.center

/**
 * Not a data class, so equality is by reference. game_play_template_id defaults to -1, while the
 * other ids default to 0.
 */
class GameTemplateBean constructor(
    val uid: Long = 0,
    //模版名字
    val template_name: String = "",
    //模版简介
    val template_introduce: String = "",
    val template_cover: String = "",
    val category_enum: String = "",
    val push_status_enum: String = "",
    val commit_status_enum: String = "",
    val create_time: Long = 0,
    val save_time: Long = 0,
    //分类Id
    val game_category_id: Long = 0,
    //模板Id
    val game_play_template_id: Long = -1,
    //类型Id
    val game_play_type_id: Long = 0,
    //星球类型
    val star_type_enum: String = "",
    val labels: ArrayList<String>? = null,

    //编辑类型
    var currentType: Int = 0,
)
