/*
 * Wraps a single visitor integer as a Parcelable.
 */
package cn.seltarel.venus.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UserSchemeBean(
    val visitor: Int
) : Parcelable
