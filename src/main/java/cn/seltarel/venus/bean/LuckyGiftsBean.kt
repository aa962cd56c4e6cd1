/*
 * Carries one gift's id, name, icon, count and price, and lets it pass through an Android Parcel.
 * writeToParcel and CREATOR must handle the five fields in the same order.
 */
package cn.seltarel.venus.bean

import android.os.Parcel
import android.os.Parcelable

data class LuckyGiftsBean(
        val id: Long,
        val name: String,
        var icon: String,
        val number: Int,
        val price: String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeInt(number)
        parcel.writeString(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LuckyGiftsBean> {
        override fun createFromParcel(parcel: Parcel): LuckyGiftsBean {
            // Reads the fields back in the exact order writeToParcel wrote them. A null string in
            // the parcel makes !! throw.
            return LuckyGiftsBean(parcel.readLong(), parcel.readString()!!, parcel.readString()!!,
                    parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LuckyGiftsBean?> {
            return arrayOfNulls(size)
        }
    }

}
