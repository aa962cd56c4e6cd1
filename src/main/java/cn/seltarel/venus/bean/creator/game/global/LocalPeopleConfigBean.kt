/*
 * Holds one room's selection flag, name and four integer label counts, and carries them between
 * Android components as a Parcelable. writeToParcel writes the fields in a fixed order and the
 * Creator reads them back in that same order, so both must change together.
 */
package cn.seltarel.venus.bean.creator.game.global

import android.os.Parcel
import android.os.Parcelable

class LocalPeopleConfigBean(
    var isSelect: Boolean = true,
    var roomName: String = "",
    var labelNumOne: Int = 0,
    var labelNumTwo: Int = 0,
    var labelNumThree: Int = 0,
    var labelNumFour: Int = 0
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalPeopleConfigBean> = Creator()
    }

    class Creator : Parcelable.Creator<LocalPeopleConfigBean> {
        override fun createFromParcel(source: Parcel) =
            LocalPeopleConfigBean(
                source.readInt() != 0,
                source.readString()!!,
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt()
            )

        override fun newArray(size: Int): Array<LocalPeopleConfigBean?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Boolean is written as an int, 1 for true and 0 for false; createFromParcel treats
        // any nonzero value as true.
        dest.writeInt(if (isSelect) 1 else 0)
        dest.writeString(roomName)
        dest.writeInt(labelNumOne)
        dest.writeInt(labelNumTwo)
        dest.writeInt(labelNumThree)
        dest.writeInt(labelNumFour)
    }
}
