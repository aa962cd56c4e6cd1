/*
 * Holds the fields for a password change; area_code defaults to 86.
 */
package cn.seltarel.venus.bean.account

class ModifyPasswordBean(
    val password: String,
    val tel: String,
    val ticket: String,
    val area_code: Int = 86,
)
