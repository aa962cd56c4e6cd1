/*
 * Mutable third-party login fields, with every string empty and sex zero by default.
 */
package cn.seltarel.venus.bean

class LoginThirdBean {
    var access_token = ""
    var head_imgurl = ""
    var nick_name = ""
    var open_id = ""
    var type = ""
    var union_id = ""
    var sex = 0
}
