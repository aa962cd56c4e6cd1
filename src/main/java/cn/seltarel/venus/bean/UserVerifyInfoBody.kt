package cn.seltarel.venus.bean

/**
 * Identity verification request: the real name and ID card number sent as the JSON body.
 */
class UserVerifyInfoBody {
    var name: String = ""
    var id_card: String = ""
}
