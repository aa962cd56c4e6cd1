package cn.seltarel.venus.bean

/**
 * 语聊房背景图及其标签
 */
data class LantaRenBgImg(
        val voice_room_bg_url: String?,
        val tag: String?
)
