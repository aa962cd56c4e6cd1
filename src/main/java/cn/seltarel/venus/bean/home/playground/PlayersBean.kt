/*
 * Carries one player's seat index, uid, name and avatar through a Parcel as an int, a long and two
 * strings, which createFromParcel reads back in the same order.
 */
package cn.seltarel.venus.bean.home.playground

import android.os.Parcel
import android.os.Parcelable

/**
 * 游戏中玩家信息bean
 */
data class PlayersBean(
    var mike_index: Int,
    var uid: Long,
    var name: String = "",
    var avatar: String? = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(mike_index)
        writeLong(uid)
        writeString(name)
        writeString(avatar)
    }

    companion object CREATOR : Parcelable.Creator<PlayersBean> {
        override fun createFromParcel(parcel: Parcel): PlayersBean = with(parcel) {
            // Because name is non-null when written, readString()!! holds for parcels written by
            // writeToParcel, while avatar stays nullable.
            return PlayersBean(readInt(), readLong(), readString()!!, readString())
        }

        override fun newArray(size: Int): Array<PlayersBean?> {
            return arrayOfNulls(size)
        }
    }
}
