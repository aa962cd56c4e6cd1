/*
 * Holds event and user ids with a reason; only status can change.
 */
package cn.seltarel.venus.bean

class InteractiveCustomBean constructor(
    val event_id: Long,
    val qchat_server_id: Long,
    val apply_uid: Long,
    val invite_uid: Long,
    val reason: String,
    var status: String
)
