/*
 * Describes a selectable type entry with name, value, id, selection state and optional background
 * image, and flattens it into a Parcel. The Creator reads the five fields in the same order that
 * writeToParcel writes them.
 */
package cn.seltarel.venus.bean

import android.os.Parcel
import android.os.Parcelable

data class LantaRenType(val name: String, val value: String, val cid: Long, var selected: Boolean, val bg_img: String? = "") : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
        parcel.writeLong(cid)
        // The Boolean is stored as an int, 1 or 0, and the reader treats any non-zero value as
        // true.
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeString(bg_img)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LantaRenType> {
        override fun createFromParcel(parcel: Parcel): LantaRenType {
            return LantaRenType(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LantaRenType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LantaRenType> = Creator()
    }
}
