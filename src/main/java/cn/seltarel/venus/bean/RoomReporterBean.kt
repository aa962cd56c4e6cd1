package cn.seltarel.venus.bean

// 举报人
data class RoomReporterBean(
        val reporter_uid: Long = 0,
        val owner_uid: Long = 0
)
