package cn.seltarel.venus.bean

/**
 * Holds share display data as nullable, mutable strings, each starting empty rather than null.
 */
class ShareUserInfoBean(
        var shareUserAvatar: String? = "",
        var shareUserName: String? = "",
        var shareUrl: String? = "",
        var starName: String? = "",
        var starCreateUserName: String? = "",
        var starAvatar: String? = ""
)
