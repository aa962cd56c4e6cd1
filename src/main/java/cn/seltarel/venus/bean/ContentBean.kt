/*
 * A post with its text, voice, images, topics, praises and comments; the counters and the comments
 * and praises lists are mutable.
 */
package cn.seltarel.venus.bean

class ContentBean(
    var comments_count: Int = 0,
    val content: String? = "",
    val create_time: Long = 0,
    val post_id: Long = 0,
    var praise_count: Int = 0,
    var praise_status: Int = 0,
    val voice: VoiceBean,
    var comments: List<CommentsBean>?,
    val images: List<ImagesInfoBean>?,
    var praises: List<String>?,
    val topics: List<TopicsBean>?,
    val has_next: Boolean
)
