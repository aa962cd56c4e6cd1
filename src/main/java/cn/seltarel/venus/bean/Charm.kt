/*
 * Parcelable charm record of name, level and badge string, written as string, int, string and
 * rebuilt in that order.
 */
package cn.seltarel.venus.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * 魅力值
 *    badge_with_bg   魅力值徽标
 *    level           魅力值等级
 *    name            魅力值称号
 */
@SuppressLint("ParcelCreator")
data class Charm(
    val name: String,
    val level: Int,
    val badge_with_bg: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order follows the constructor parameters, so createFromParcel passes the three
     * reads positionally; swapping the two string writes would silently exchange name and badge.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(level)
        parcel.writeString(badge_with_bg)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Charm> {
            override fun createFromParcel(parcel: Parcel): Charm {
                // Each !! throws NullPointerException if the parcel yields null for a non-null
                // field.
                return Charm(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Charm?> {
                return arrayOfNulls(size)
            }
        }
    }

}
