/*
 * Describes a card with a title, a type and an optional quick-start or recommended-room entry. It
 * writes its own Parcel in a fixed order: a presence flag and body for each optional object, then
 * the two strings. createFromParcel reads them back in the same order.
 */
package cn.seltarel.venus.bean

import android.os.Parcel
import android.os.Parcelable

data class StarCardBean(
    val quick_start: QuickStart?,
    val recommend_room: RecommendRoom?,
    val title: String,
    val type: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Flag 1 comes before the nested object writes itself, and a null entry writes only
            // flag 0. The reader relies on this order.
            quick_start?.run {
                writeInt(1)
                writeToParcel(dest, 0)
            } ?: run {
                writeInt(0)
            }

            recommend_room?.run {
                writeInt(1)
                writeToParcel(dest, 0)
            } ?: run {
                writeInt(0)
            }

            // The strings go last. On read they are unwrapped with !!, so a null title or type
            // read from the parcel throws NullPointerException.
            writeString(title)
            writeString(type)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StarCardBean?> = object : Parcelable.Creator<StarCardBean?> {
            override fun createFromParcel(source: Parcel) = source.run {
                StarCardBean(
                    if (0 != readInt()) QuickStart.CREATOR.createFromParcel(this) else null,
                    if (0 != readInt()) RecommendRoom.CREATOR.createFromParcel(this) else null,
                    readString()!!,
                    readString()!!
                )
            }

            override fun newArray(size: Int): Array<StarCardBean?> =
                arrayOfNulls(size)

        }
    }
}
