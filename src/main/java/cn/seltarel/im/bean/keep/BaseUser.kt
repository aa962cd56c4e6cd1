/*
 * Basic user identity, Parcelable and Serializable so it can pass through intents or bundles.
 */
package cn.seltarel.im.bean.keep

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

@Keep
@Parcelize
data class BaseUser(
    val avatar: String,
    val uid: Long,
    val nick: String
) : Parcelable, Serializable
