/*
 * Mutable server_id and uid pair, both zero until callers set them.
 */
package cn.seltarel.venus.bean

class LeaveQChatStarBody {
    var server_id:Long = 0
    var uid:Long = 0
}
