package cn.seltarel.venus.bean

/**
 * 公会顶部贡献用户
 *   nick_name               用户昵称
 *   avatar                       用户头像
 *   uid                            用户id
 *   voice_room_id           用户所在C位的房间id
 *   relation                     与我的粉丝关系
 *   status                      用户的状态：online-有房间，offline-未开房间
 */
class AuthorBean(
    val avatar: String? = "",
    val avatar_dress:String? = "", // 头像
    val nick_name: String? = "",
    val relation: RelationInfoBean?,
    val sex: Int,
    val status: String? = "",
    val uid: Long = 0L,
    val voice_room_id: Long = 0L,
    val user_tags: MutableList<UserTagsBean>?
)
