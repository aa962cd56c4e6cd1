/*
 * Plain holder of nullable uid, apply, request and server ids, plus message.
 */
package cn.seltarel.venus.bean

class ApplyAcceptBody(
        val apply_uid: Long?,
        val msg: String?,
        val request_id: Long?,
        val server_id: Long?,
        val uid: Long?
)
