/*
 * Holds a player's mike_index, uid, name and avatar and is a Parcelable. writeToParcel writes the
 * four fields in the same order that the Parcel constructor reads them.
 */
package cn.seltarel.venus.bean

import android.os.Parcel
import android.os.Parcelable

data class PlayersBean(
    var mike_index: Int,
    var uid: Long,
    var name: String = "",
    var avatar: String = ""
) : Parcelable {
    /**
     * The !! assertions hold for parcels written by writeToParcel, because name and avatar are
     * non-null Strings. A parcel that has null at those positions throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    /**
     * Keep this order in step with the Parcel constructor, which reads an Int, a Long and then two
     * Strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(mike_index)
        parcel.writeLong(uid)
        parcel.writeString(name)
        parcel.writeString(avatar)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must stay named CREATOR so that Android can locate it during unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<PlayersBean> {
        override fun createFromParcel(parcel: Parcel): PlayersBean {
            return PlayersBean(parcel)
        }

        override fun newArray(size: Int): Array<PlayersBean?> {
            return arrayOfNulls(size)
        }
    }
}
