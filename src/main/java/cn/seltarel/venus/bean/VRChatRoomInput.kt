/*
 * Holds input-box limits and mute state for a chat room and moves them through a Parcel. The
 * fields are written in order: int, string, nullable Long, string, string. The nullable Long is
 * encoded as a 1/0 flag followed by the value only when it is present. isMute reads disable_type.
 */
package cn.seltarel.venus.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 文件描述：[VRChatRoomInput]
 *
 * @property max_word_length Int 最大文字输入长度
 * @property placeholder_tip String? 占位提示文字
 * @property disable_end_time Long? 禁用结束时间
 * @property operate_toast String? 操作提示
 * @property disable_type String? 禁用类型
 */
data class VRChatRoomInput(
    val max_word_length: Int,
    var placeholder_tip: String?,
    var disable_end_time: Long?,
    val operate_toast: String?,
    var disable_type: String?,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<VRChatRoomInput> {
        override fun createFromParcel(parcel: Parcel): VRChatRoomInput {
            return VRChatRoomInput(
                parcel.readInt(), parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                parcel.readString(), parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<VRChatRoomInput?> {
            return arrayOfNulls(size)
        }
    }

    fun isMute(): Boolean {
        // The comparison is case-insensitive in effect, so "mute" also counts, while a null
        // disable_type gives false.
        return disable_type?.uppercase() == "MUTE"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(max_word_length)
        parcel.writeString(placeholder_tip)
        // let returns writeLong's Unit, which is non-null, so the elvis branch runs only when
        // disable_end_time is null and never writes a second flag.
        disable_end_time?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(operate_toast)
        parcel.writeString(disable_type)
    }

}
