/*
 * Mutable uid, area code, code and phone holder; area_code defaults to 86.
 */
package cn.seltarel.venus.bean

class BindPhoneBody {
    var uid: Long = 0L
    var area_code: Int = 86
    var code: String = ""
    var phone: String = ""
}
