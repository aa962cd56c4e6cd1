/*
 * Mutable holder pairing an avatar URL with a selection flag, unselected by default.
 */
package cn.seltarel.venus.bean

class LoginAvatarListBean {
    var select = false
    var avatarUrl = ""
}
