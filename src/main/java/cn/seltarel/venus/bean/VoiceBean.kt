/*
 * Holds a voice clip's URL, size, checksum and duration, along with mutable isPlay and
 * currentDuration fields.
 */
package cn.seltarel.venus.bean

class VoiceBean(
    val content_md5: String = "",
    val content_size: Long,
    var voice_duration: Long,
    val voice_url: String = "",
    var isPlay: Boolean = false,
    var currentDuration:Int
)
