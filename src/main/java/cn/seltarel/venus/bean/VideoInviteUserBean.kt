/*
 * Holds an invited user's profile, and works out the call kind and presence from the free-form
 * type and status strings.
 */
package cn.seltarel.venus.bean

import android.annotation.SuppressLint

data class VideoInviteUserBean(
    val address: String?,
    val age: Int,
    val avatar: String,
    val im_account: UserInfo.ImAccountBean?,
    val invite_content: String?,
    val nick: String,
    val status: String?,
    val uid: Long,
    val type: String?
) {
    /**
     * toUpperCase uses the default locale, which is why the lint warning is suppressed. A null
     * type gives null, which never equals "VOICE", so the result is false.
     */
    @SuppressLint("DefaultLocale")
    fun isAudio(): Boolean = type?.toUpperCase() == "VOICE"

    @SuppressLint("DefaultLocale")
    fun isVideo(): Boolean = type?.toUpperCase() == "VIDEO"

    /**
     * Either "ONLINE" or "LIVING" counts as online, in any letter case. A null status returns
     * false.
     */
    @SuppressLint("DefaultLocale")
    fun isOnline(): Boolean = status?.toUpperCase() == "ONLINE" || status?.toUpperCase() == "LIVING"
}
