/*
 * Parcels a waiting-seat user entry field by field, writing in writeToParcel the exact sequence
 * that CREATOR reads back, with no names or per-field markers. The nullable tag list is framed by
 * a presence flag and a count, and the boolean is sent as an int, so the two methods must stay
 * aligned step for step or every later field is misread.
 */
package cn.seltarel.im.bean.keep

import android.os.Parcel
import android.os.Parcelable

data class VoiceSeatWaitUser(
        val rank: Int,
        val uid: Long,
        val avatar: String?,
        val avatarDress: String?,
        val apply_mike: Int,
        val tags: List<MakeFriendsTagBean>?,
        val nick: String?,
        val sex: Int,
        val accid: String?,
        var select: Boolean = false,
        val contribution: String? = ""
) : Parcelable {
    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<VoiceSeatWaitUser> {
            override fun createFromParcel(source: Parcel): VoiceSeatWaitUser = VoiceSeatWaitUser(
                    source.readInt(),
                    source.readLong(),
                    source.readString(),
                    source.readString(),
                    source.readInt(),
                    if (source.readInt() != 0) ArrayList<MakeFriendsTagBean>().apply {
                        // The count written before the tags sets how many elements are read here;
                        // each element reads only its own fields, so tags need no separators.
                        repeat(source.readInt()) {
                            add(MakeFriendsTagBean.CREATOR.createFromParcel(source) as MakeFriendsTagBean)
                        }
                    } else null,
                    source.readString(),
                    source.readInt(),
                    source.readString(),
                    source.readInt() != 0,
                    source.readString()
            )

            override fun newArray(size: Int): Array<VoiceSeatWaitUser?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(rank)
        writeLong(uid)
        writeString(avatar)
        writeString(avatarDress)
        writeInt(apply_mike)
        // Tag framing: a null list writes only 0 and reads back as null; an empty list writes 1, 0
        // and reads back as an empty ArrayList; two tags write 1, 2 and then both tag payloads.
        if (tags != null) {
            writeInt(1)
            writeInt(tags.size)
            tags.forEach { data ->
                data.writeToParcel(this, 0)
            }
        } else {
            writeInt(0)
        }
        writeString(nick)
        writeInt(sex)
        writeString(accid)
        // Parcel has no boolean write here, so select goes out as 1 or 0 and the reader turns any
        // non-zero value back into true.
        writeInt(if (select) 1 else 0)
        // A null contribution is written as null and read back as null, so the empty-string
        // default applies only to construction.
        writeString(contribution)
    }


}
