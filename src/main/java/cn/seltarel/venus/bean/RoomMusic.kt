/*
 * Room music track record; only status and playState are mutable, and playState starts false.
 */
package cn.seltarel.venus.bean

data class RoomMusic(
    val id: Long,
    val create_time: Long,
    val desc: String?,
    val name: String?,
    val song_name: String?,
    val singer: String?,
    val uploader: String?,
    val content_size: Long,
    val url: String?,

    var status :Int,
    var playState :Boolean = false
)
