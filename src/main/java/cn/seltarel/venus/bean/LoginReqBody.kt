/*
 * Login request made of a type string plus optional phone and third-party detail objects, both
 * null by default.
 */
package cn.seltarel.venus.bean

class LoginReqBody {
    var type: String = ""
    var phone: LoginPhoneBean? = null
    var third: LoginThirdBean? = null
}
