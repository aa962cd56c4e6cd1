package app.core.im.contact

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo

/**
 * Looks up the IM profile shown beside a recent contact.
 */
object ContactExtraManager {
    /** The cached IM profile of the account, or null when it is not known yet. */
    fun getIdentifyNick(account: String): NimUserInfo? {
        return NIMClient.getService(UserService::class.java).getUserInfo(account)
    }
}
