/*
 * Abstract base giving subclasses a nullable password and voice_room_id, which defaults to 0.
 */
package cn.seltarel.venus.bean

abstract class Room(val password: String? = "", val voice_room_id: Long = 0)
