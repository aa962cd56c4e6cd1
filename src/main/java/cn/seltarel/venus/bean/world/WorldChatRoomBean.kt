/*
 * Holds two chat room ids, a nested InputBean and an entrance flag, all parcelled in a fixed
 * order. The InputBean is written inline through its own writeToParcel, and createFromParcel reads
 * it at the same position through InputBean.CREATOR.
 */
package cn.seltarel.venus.bean.world

import android.os.Parcel
import android.os.Parcelable

data class WorldChatRoomBean(
    val chat_room_id: Long,
    val nim_chat_room_id: Long,
    val input: InputBean,
    val show_msg_entrance: Boolean
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(chat_room_id)
        dest.writeLong(nim_chat_room_id)
        // Inline write: the five InputBean fields sit between the ids and the flag, and they must
        // be fully consumed before the flag is read.
        input.writeToParcel(dest, 0)
        // Parcel has no boolean writer here, so true goes out as 1 and false as 0.
        dest.writeInt(if (show_msg_entrance) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WorldChatRoomBean> {
        override fun createFromParcel(parcel: Parcel): WorldChatRoomBean {
            return WorldChatRoomBean(
                parcel.readLong(),
                parcel.readLong(),
                InputBean.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<out WorldChatRoomBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
