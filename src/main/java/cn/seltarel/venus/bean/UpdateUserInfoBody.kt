/*
 * Request body for editing avatar, nickname and sex, defaulting to empty strings and sex -1.
 */
package cn.seltarel.venus.bean

class UpdateUserInfoBody {
    /**
     * 修改头像
     */
    var avatar = ""

    /**
     * 修改昵称
     */
    var nick_name = ""

    /**
     * 修改性别
     */
    var sex: Int = -1

}
