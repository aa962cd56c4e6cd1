package cn.seltarel.venus.bean.world

/**
 * @live_record_id  录播id
 */
class PublishWorldMessageBean(val live_record_id: Long, val voice_room_id: Long)
