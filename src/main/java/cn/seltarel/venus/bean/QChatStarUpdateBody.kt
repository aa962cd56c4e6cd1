package cn.seltarel.venus.bean

/**
 * Unset nullable fields stay null; server_id defaults to 0 until assigned.
 */
class QChatStarUpdateBody {

    //星球的ID
    var server_id: Long = 0L

    //星球的名称
    var name: String? = null

    //星球的简介
    var introduction: String? = null

    //星球的头像 ID
    var icon: String? = null

    //背景图 ID
    var cover: String? = null

    //权限设置
    var privacys: MutableList<AuthsBean>? = null
}
