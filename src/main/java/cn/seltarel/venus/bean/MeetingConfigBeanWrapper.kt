package cn.seltarel.venus.bean

/**
 * Response envelope holding a status code, an optional description and an optional meeting
 * configuration payload.
 */
data class MeetingConfigBeanWrapper(
        val desc: String?,
        val status: Int,
        val data: MeetingConfigBean?
)
