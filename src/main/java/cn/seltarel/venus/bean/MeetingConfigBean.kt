package cn.seltarel.venus.bean

/**
 * Immutable pair of optional quick-meeting tags, one for audio meetings and one for video
 * meetings.
 */
data class MeetingConfigBean(
        val audio_quick_meeting_tag: String?,
        val video_quick_meeting_tag: String?
)
