/*
 * Data for a chat guide prompt; its auto_match_type code picks audio or video chat.
 */
package cn.seltarel.venus.bean

data class ChatGuideBean(
    val auto_match_type: Int,
    val cancel_btn_text: String?,
    val ok_btn_text: String?,
    val tip_text: String?,
    val title: String?,
    val avatars: List<String>?,
    val diamond_not_enough_tip: String?,
    val top_right_tag: String?
) {
    /**
     * Any code other than 1 or 2 makes both checks false.
     */
    fun isAudioChat(): Boolean {
        return auto_match_type == 1
    }

    fun isVideoChat(): Boolean {
        return auto_match_type == 2
    }
}
