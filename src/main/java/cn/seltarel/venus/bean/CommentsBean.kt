/*
 * Comment data with a nullable author and reply user; the counts and child list are mutable and
 * default to zero and null.
 */
package cn.seltarel.venus.bean

class CommentsBean(
    val author: AuthorBean?,
    val reply_user: AuthorBean?,
    val content: String? = "",
    val create_time: Long,
    val id: Long,
    //额外的评论数
    var reply_count: Int = 0,

    //子评论数量
    var commentNumber: Int = 0,
    //子评论列表
    var childCommentList: List<TrendCommentBean>? = null
)
