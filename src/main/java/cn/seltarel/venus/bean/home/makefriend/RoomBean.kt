/*
 * Holds one room entry and carries it through a Parcel. The layout is purely positional:
 * createFromParcel passes reads to the constructor in parameter order, and writeToParcel writes
 * fields in that same order. Nullable strings need no flag because writeString and readString
 * carry null themselves.
 */
package cn.seltarel.venus.bean.home.makefriend

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

data class RoomBean(
    var authority_type: String?,
    var cover: String?,
    var heat: String?,
    var heat_show: String?,
    var start_color: String?,
    var end_color: String?,
    var rank_desc: String?,
    var interact_avatars: List<String>?,
    var interact_desc: String?,
    var room_type_icon: String?,
    var living: Boolean,
    var name: String?,
    var password: String?,
    var title: String?,
    var uid: String?,
    var room_type: String,
    var voice_room_id: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Creator<RoomBean> = object : Creator<RoomBean> {
            override fun createFromParcel(source: Parcel): RoomBean {
                // Kotlin evaluates arguments left to right, so each read takes the next value in
                // the parcel. The parameter order here must therefore match the order of the
                // writes in writeToParcel.
                return RoomBean(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.createStringArrayList(),
                    source.readString(),
                    source.readString(),
                    source.readInt() != 0,
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()!!,
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<RoomBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(authority_type)
        dest.writeString(cover)
        dest.writeString(heat)
        dest.writeString(heat_show)
        dest.writeString(start_color)
        dest.writeString(end_color)
        dest.writeString(rank_desc)
        // Pairs with createStringArrayList on read, which restores a null list as null.
        dest.writeStringList(interact_avatars)
        dest.writeString(interact_desc)
        dest.writeString(room_type_icon)
        // Encoded as 1 or 0 so that readInt() != 0 on the read side restores the boolean.
        if (living) {
            val value = 1
            dest.writeInt(value)
        } else {
            val value = 0
            dest.writeInt(value)
        }
        dest.writeString(name)
        dest.writeString(password)
        dest.writeString(title)
        dest.writeString(uid)
        // room_type is the only non-null String property. The reader applies !! to this slot, so
        // it must stay in the same position relative to the other fields.
        dest.writeString(room_type)
        dest.writeString(voice_room_id)
    }
}
