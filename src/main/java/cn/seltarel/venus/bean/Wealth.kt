/*
 * Carries a wealth rank's name, numeric level and badge image, and sends it through a Parcel.
 * Fields are written in the order name, level, badge_with_bg, and Creator reads them back in that
 * same order.
 */
package cn.seltarel.venus.bean

import android.os.Parcel
import android.os.Parcelable

/**
 *   "badge_with_bg": "<badge image url>",
"name": "sgfvc",
"level": 1
 */

data class Wealth(
        val name: String,
        val level: Int,
        val badge_with_bg: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(level)
        parcel.writeString(badge_with_bg)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Wealth> {
        override fun createFromParcel(parcel: Parcel): Wealth {
            return Wealth(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Wealth?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Wealth> = Creator()
    }
}
