package cn.seltarel.venus.bean.world

/**
 * @diamonds  爱钻
 * @head_lines_text  播报内容
 * @live_record_id  录播文件id
 * @voice_room_id  房间号
 */
class PublishWorldHeadLinesBean(val diamonds: Int, val head_lines_text: String, val live_record_id: Long, val voice_room_id: Long)
