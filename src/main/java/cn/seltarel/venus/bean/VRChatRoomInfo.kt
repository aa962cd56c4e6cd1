/*
 * Carries a chat room's ids and optional input-box settings through a Parcel. The nested input is
 * written as a 1/0 presence flag followed, when present, by VRChatRoomInput's own fields, and
 * CREATOR reads the same sequence back.
 */
package cn.seltarel.venus.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 文件描述：[VRChatRoomInfo]
 *
 * @property chat_room_id Long 聊天室id
 * @property nim_chat_room_id String? 网易云聊天室id
 * @property input VRChatRoomInput? 输入框数据
 */
data class VRChatRoomInfo(
    val chat_room_id: Long,
    val nim_chat_room_id: String?,
    val input: VRChatRoomInput?,
) : Parcelable {

    /**
     * Because the companion itself is named CREATOR, it serves as the static CREATOR field that
     * Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<VRChatRoomInfo> {

        override fun createFromParcel(parcel: Parcel): VRChatRoomInfo {
            return VRChatRoomInfo(
                parcel.readLong(), parcel.readString(),
                parcel.readInt().let { if (it == 0) null else VRChatRoomInput.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<VRChatRoomInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(chat_room_id)
        parcel.writeString(nim_chat_room_id)
        if (input != null) {
            parcel.writeInt(1)
            input.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)
    }

}
