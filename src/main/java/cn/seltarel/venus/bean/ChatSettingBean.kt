/*
 * Chat switch flags plus a nullable list of price configs.
 */
package cn.seltarel.venus.bean

data class ChatSettingBean(
    val audio_chat_switch: Boolean,
    val auto_pick_up_switch: Boolean,
    val video_chat_switch: Boolean,
    val price_configs: List<PriceConfig>?
)
