package cn.seltarel.venus.bean

/**
 * 热门话题
 */
class TopicsBean(
        val cover: String? = "",
        val desc: String? = "",
        val hot: Int = 0,
        val id: Long,
        val title: String? = ""
)
