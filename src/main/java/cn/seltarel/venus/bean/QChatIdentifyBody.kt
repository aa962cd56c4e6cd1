/*
 * Plain mutable class, not a data class, so equality is by reference.
 */
package cn.seltarel.venus.bean

class QChatIdentifyBody {
    var server_id: Long = 0
    var uid: Long = 0
    var icon: String = ""
    var name: String = ""
    var type: String = ""
}
