/*
 * Carries one page of the room feed: banners, recommended and listed rooms, room types, a notice,
 * creation modes and a quick-start room. Only has_next and new_comer_package are non-nullable.
 */
package cn.seltarel.venus.bean

data class LantaRenFlowBean(
    val has_next: Boolean,
    /**
     * 首页快速开播 推荐房间
     */
    val auto_join_info: LantaRenListBean?,

    val new_comer_package:NewComerPackage,
    /**
     * 轮播图列表
     */
    val ad_list: ArrayList<BannerBean>?,
    /**
     * 推荐房间列表
     */
    val flow: ArrayList<LantaRenListBean>?,
    /**
     * 房间列表
     */
    val content: ArrayList<LantaRenListBean>?,
    /**
     * 房间类型列表
     */
    val room_types: ArrayList<LantaRenType>?,
    /**
     * 房间通知
     */
    val top_board: NoticeBean?,

    /**
     * 创建 语音房间 模式列表
     */
    val modes: List<String>?
)
