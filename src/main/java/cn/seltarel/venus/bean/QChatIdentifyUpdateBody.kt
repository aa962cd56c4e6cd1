/*
 * Mutable plain class; auths starts null, other fields zero or an empty string.
 */
package cn.seltarel.venus.bean

class QChatIdentifyUpdateBody {
    var auths: List<AuthsBean>? = null
    var role_id: Long = 0
    var server_id: Long = 0
    var uid: Long = 0
    var icon: String = ""
    var name: String = ""
}
