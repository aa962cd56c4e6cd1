/*
 * Mutable phone-login fields; area_code defaults to 86 and every other field to empty text.
 */
package cn.seltarel.venus.bean

class LoginPhoneBean {
    var access_token = ""
    var area_code = 86
    var open_id = ""
    var phone = ""
    var ticket = ""
    var type = ""
}
