/*
 * Describes a background entry for a room by id, url and md5, plus three mutable flags. All seven
 * fields are written to a Parcel in a fixed order and read back in that same order.
 */
package cn.seltarel.venus.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor for this
 * class.
 */
data class LantaRenBgBean(
    val id: Long = 0L,
    val room_id: Long = 0L,
    var url: String = "",
    var md5: String = "",
    var selected: Boolean = false,
    var used: Boolean = false,//当前正在使用的
    var choose: Boolean = false
): Parcelable {
    /**
     * Each Boolean is stored as an Int, and any non-zero value reads back as true. A flag written
     * as 1 therefore returns true, and one written as 0 returns false.
     */
    constructor(source: Parcel) : this(
            source.readLong(),
            source.readLong(),
            source.readString()!!,
            source.readString()!!,
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt() != 0
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeLong(room_id)
        writeString(url)
        writeString(md5)
        writeInt((if (selected) 1 else 0))
        writeInt((if (used) 1 else 0))
        writeInt((if (choose) 1 else 0))
    }

    companion object CREATOR : Parcelable.Creator<LantaRenBgBean> {
        override fun createFromParcel(source: Parcel): LantaRenBgBean = LantaRenBgBean(source)
        override fun newArray(size: Int): Array<LantaRenBgBean?> = arrayOfNulls(size)
    }
}
