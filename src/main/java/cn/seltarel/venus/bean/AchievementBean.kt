/*
 * Parcelable medal record of icon URL, id and name, written field by field and rebuilt by CREATOR
 * in the same order.
 */
package cn.seltarel.venus.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * 勋章
 *   id                   勋章id
 *   name               勋章名
 *   bg_url           勋章图标
 */
@SuppressLint("ParcelCreator")
data class AchievementBean(
    val bg_url: String,
    val id: Long,
    val name: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the parcel layout: createFromParcel reads string, long, string in exactly this
     * sequence, so reordering either side corrupts the data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bg_url)
        parcel.writeLong(id)
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AchievementBean> {
            override fun createFromParcel(parcel: Parcel): AchievementBean {
                // Each !! throws NullPointerException if readString yields null, which the
                // non-null fields cannot hold.
                return AchievementBean(
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<AchievementBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
