/*
 * Detail holder pairing an author and content; both default to null.
 */
package cn.seltarel.venus.bean

class TrendDetailBean(
        val author: AuthorBean? = null,
        val content: ContentBean? = null
)
