/*
 * Turns one gift's display, price, giving and received-count values into Parcel data and builds
 * the gift again from that data. writeToParcel writes twelve values in constructor order, and
 * CREATOR.createFromParcel reads them back in that same order to call the constructor. If one side
 * is reordered, every later value is read into the wrong parameter.
 */
package cn.seltarel.venus.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * One gift in a gift list, suit or gift wall: what it shows, what it costs, whether it can be
 * given, and how many the user has received.
 */
class GiftItemBean(
    val id: Long = 0L,
    val name: String? = "",
    val icon: String? = "",
    val bg_url: String? = "",
    val price: Int = 0,
    val can_give: Boolean = false,
    val give_dialog_tip: String? = "",
    val forbidden_give_tip: String? = "",
    var receive_gift_num: Int = 0,
    val tag_btn_text: String? = "",
    val tag_icon: String? = "",
    val wall_resource: List<String>? = null
) : Parcelable {

    override fun describeContents() = 0

    /** Field order must match CREATOR. */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(name)
        writeString(icon)
        writeString(bg_url)
        writeInt(price)
        // The flag is written as an int, 1 for true and 0 for false, and the reader treats any
        // nonzero int as true.
        writeInt(if (can_give) 1 else 0)
        writeString(give_dialog_tip)
        writeString(forbidden_give_tip)
        writeInt(receive_gift_num)
        writeString(tag_btn_text)
        writeString(tag_icon)
        // A null wall_resource is written as a null list, and createStringArrayList reads that
        // back as null, so null survives the round trip.
        writeStringList(wall_resource)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiftItemBean> = object : Parcelable.Creator<GiftItemBean> {
            override fun createFromParcel(source: Parcel): GiftItemBean = GiftItemBean(
                source.readLong(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readInt() != 0,
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.createStringArrayList()
            )

            override fun newArray(size: Int): Array<GiftItemBean?> = arrayOfNulls(size)
        }
    }
}
