/*
 * Carries one room entry for a list and lets Android pass it between components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so the two must change together.
 */
package cn.seltarel.venus.bean

import android.os.Parcel
import android.os.Parcelable

data class LantaRenListBean(
    val cover: String?,
    val heat_show: String?,
    val room_type: String?,
    val uid: Long,
    val name: String?,
    val icon: String?,
    val collect_status: Boolean?,
    val special_type: Int?,
    val heat: Float,
    val recommended_conner_marker: String?,
    val has_red_packet: Int = 0, //是否有红包 0否 1是
    var itemType: Int = 0,//0推荐数据  1收藏数据
    var isCollectData: Boolean,
    var categoryId: Long
) : Room(), Parcelable {
    /**
     * Reads fields strictly in the order writeToParcel wrote them; adding, removing or moving a
     * field on only one side shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        // nullable values are preceded by a presence flag
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readFloat(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cover)
        parcel.writeString(heat_show)
        parcel.writeString(room_type)
        parcel.writeLong(uid)
        parcel.writeString(name)
        parcel.writeString(icon)
        // A false collect_status writes 1 then 0, while null writes a single 0, so the reader
        // takes two ints or one.
        if (collect_status != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (collect_status) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (special_type != null) {
            parcel.writeInt(1)
            parcel.writeInt(special_type)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeFloat(heat)
        parcel.writeString(recommended_conner_marker)
        parcel.writeInt(has_red_packet)
        parcel.writeInt(itemType)
        // Stored as an int because the constructor reads it back with readInt() != 0.
        if (isCollectData){
            parcel.writeInt(1)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeLong(categoryId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android calls this to rebuild single instances and arrays when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<LantaRenListBean> {
        override fun createFromParcel(parcel: Parcel): LantaRenListBean {
            return LantaRenListBean(parcel)
        }

        override fun newArray(size: Int): Array<LantaRenListBean?> {
            return arrayOfNulls(size)
        }
    }

}
