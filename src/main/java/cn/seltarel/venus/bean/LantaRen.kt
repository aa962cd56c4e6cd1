/*
 * Carries a room's id, type, icon and name, and implements Parcelable by hand so that it can be
 * passed in a Parcel.
 */
package cn.seltarel.venus.bean

import android.os.Parcel
import android.os.Parcelable

data class LantaRen(
    val room_id: Long,
    val room_type: String,
    val room_icon: String,
    val room_name: String
) : Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them, so changing one order
     * without the other misreads the data. A null string makes !! throw NullPointerException.
     */
    constructor(source: Parcel) : this(
            source.readLong(),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(room_id)
        writeString(room_type)
        writeString(room_icon)
        writeString(room_name)
    }

    companion object CREATOR : Parcelable.Creator<LantaRen> {
        override fun createFromParcel(source: Parcel): LantaRen = LantaRen(source)
        override fun newArray(size: Int): Array<LantaRen?> = arrayOfNulls(size)
    }
}
