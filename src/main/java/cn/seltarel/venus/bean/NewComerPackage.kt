/*
 * Parcelable pair of a voice room id and a content string. CREATOR rebuilds it by reading the long
 * and then the string, matching the order writeToParcel uses.
 */
package cn.seltarel.venus.bean

import android.os.Parcel
import android.os.Parcelable

data class NewComerPackage(val voice_room_id: Long, val content: String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(voice_room_id)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewComerPackage> {
        override fun createFromParcel(parcel: Parcel): NewComerPackage {
            // The read order must match writeToParcel. A null content string makes !! throw.
            return NewComerPackage(parcel.readLong(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<NewComerPackage?> {
            return arrayOfNulls(size)
        }
    }
}
