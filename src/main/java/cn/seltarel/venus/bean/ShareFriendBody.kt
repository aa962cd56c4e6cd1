/*
 * Bundles invited uids, a message, a server id and a uid.
 */
package cn.seltarel.venus.bean

class ShareFriendBody(
    val invited_uids: MutableList<Long>,
    val msg: String,
    val server_id: Long,
    val uid: Long
)
