/*
 * Holds a room's basic data and lets Android pass it between components as a Parcelable.
 * writeToParcel writes the fields in one fixed order and CREATOR reads them back in that same
 * order, so adding or reordering a field means changing both together. Booleans travel as int 1/0.
 * The nullable room_types list travels as a presence flag, then its size, then each element in the
 * form written by LantaRenType's own writeToParcel. isSeatFreedom derives a seating mode from
 * serving_type.
 */
package cn.seltarel.venus.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * 房间基本信息
 * @property id Long 房间id
 * @property uid Long 房主id
 * @property name String? 房间名称
 * @property cover String? 房间封面
 * @property model_id Long 房间所选游戏id
 * @property model_name String? 房间所选游戏名称
 * @property collect_status Boolean 房间是否被收藏
 * @property room_flag String? 房间标识
 * @property room_types List<LantaRenType>? 房间类型列表
 * @property room_type String？ 根据房间类型判断具体的游戏模式 [GAME_TYPE_NORMAL] [GAME_TYPE_TURTLE]
 * @property authority_type String？房间权限
 */
data class VRBaseInfo(
    val id: Long = 0,
    val uid: Long = 0,
    var name: String?,
    var cover: String?,
    var model_id: Long,
    var model_name: String?,
    var collect_status: Boolean,
    var cur_background: String?,
    var room_flag: String?,
    var room_announcement: String?,
    val room_types: List<LantaRenType>?,
    var room_type: String?,
    var voice_room_type: String?,
    var room_bg_img: String?,
    var room_bg_img_md5: String?,
    var welcome_msg: String?,
    var serving_type: String?,
    var authority_type: String?,
    var password: String?,
) : Parcelable {

    companion object {
        const val GAME_TYPE_NORMAL = "NORMAL" // 普通
        const val GAME_TYPE_TURTLE = "TURTLE" // 乌龟

        @JvmField
        val CREATOR = object : Parcelable.Creator<VRBaseInfo> {
            // Arguments are positional and must mirror writeToParcel exactly: two longs, two
            // strings, a long, a string, an int flag, three strings, the list block, then eight
            // strings; one read out of step shifts every later value.
            override fun createFromParcel(parcel: Parcel): VRBaseInfo {
                return VRBaseInfo(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().let { flag ->
                        if (flag == 0) null else {
                            // 非空标记之后是列表长度
                            parcel.readInt().let { size ->
                                ArrayList<LantaRenType>(size).apply {
                                    // Each element must consume exactly what
                                    // LantaRenType.writeToParcel wrote. A size of 0 gives an
                                    // empty list, not null.
                                    repeat(size) {
                                        add(LantaRenType.CREATOR.createFromParcel(parcel))
                                    }
                                }
                            }
                        }
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            // Called by Parcel when it reads an array of this type; it only allocates the slots,
            // and elements are filled later through createFromParcel.
            override fun newArray(size: Int): Array<VRBaseInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    @SuppressLint("DefaultLocale")
    fun isSeatFreedom(): Boolean {
        // The value is uppercased first, so "freedom" or "Freedom" also match; a null serving_type
        // compares null with "FREEDOM" and gives false.
        return serving_type?.uppercase() == "FREEDOM"
    }

    /**
     * 0 means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(uid)
        parcel.writeString(name)
        parcel.writeString(cover)
        parcel.writeLong(model_id)
        parcel.writeString(model_name)
        // The reader uses readInt() != 0, so only the 1/0 written here matters, though any nonzero
        // value would read back as true.
        parcel.writeInt(if (collect_status) 1 else 0)
        parcel.writeString(cur_background)
        parcel.writeString(room_flag)
        parcel.writeString(room_announcement)
        // A null list writes a single 0, while a list of two writes 1, 2 and then both elements;
        // an empty list writes 1, 0 and therefore comes back empty rather than null.
        if (room_types != null) {
            parcel.writeInt(1)
            parcel.writeInt(room_types.size)
            room_types.forEach { lantaRenType ->
                lantaRenType.writeToParcel(parcel, 0)
            }
        } else parcel.writeInt(0)
        // These eight strings follow the list block and match the eight readString calls after the
        // list in createFromParcel.
        parcel.writeString(room_type)
        parcel.writeString(voice_room_type)
        parcel.writeString(room_bg_img)
        parcel.writeString(room_bg_img_md5)
        parcel.writeString(welcome_msg)
        parcel.writeString(serving_type)
        parcel.writeString(authority_type)
        parcel.writeString(password)
    }
}
