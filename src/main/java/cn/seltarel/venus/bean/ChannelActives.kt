/*
 * Parcelable wrapper around one nullable title, written and read back as a single parcel string.
 */
package cn.seltarel.venus.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * 频道页活动入口
 */
@SuppressLint("ParcelCreator")
data class ChannelActives(val title: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChannelActives> = object : Parcelable.Creator<ChannelActives> {
            override fun createFromParcel(parcel: Parcel): ChannelActives {
                // A null title round-trips as null, since the nullable parameter takes
                // readString's result without a !! assertion.
                return ChannelActives(parcel.readString())
            }

            override fun newArray(size: Int): Array<ChannelActives?> {
                return arrayOfNulls(size)
            }
        }
    }
}
