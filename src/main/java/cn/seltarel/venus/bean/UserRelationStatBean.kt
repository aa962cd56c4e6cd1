/*
 * Carries the same six counts as UserRelationBean but has no defaults, so every construction must
 * pass all six.
 */
package cn.seltarel.venus.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UserRelationStatBean(
    val attentions: Int,
    val fans: Int,
    val friends: Int,
    val new_attentions: Int,
    val new_fans: Int,
    val new_friends: Int
) : Parcelable
