/*
 * Holds a user's counts of attentions, fans and friends, plus the new ones, each defaulting to
 * zero.
 */
package cn.seltarel.venus.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UserRelationBean(
    val attentions: Int = 0,
    val fans: Int = 0,
    val friends: Int = 0,
    val new_attentions: Int = 0,
    val new_fans: Int = 0,
    val new_friends: Int = 0
) : Parcelable
