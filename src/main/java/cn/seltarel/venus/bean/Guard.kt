/*
 * Holds avatar, button, text, uid and count values as a Parcelable for passing between Android
 * components. writeToParcel and createFromParcel must handle the nine fields in the same order.
 */
package cn.seltarel.venus.bean

data class Guard(
    val avatar: String?,
    val avatar_dress: String?,
    val avatar_list: List<String>?,
    val btn_text: String?,
    val btn_url: String?,
    val text: String?,
    val uid: Long,
    val count: Int,
    val btn_cid: Long = 0
) : android.os.Parcelable {

    /**
     * This write order is the parcel layout, so adding or reordering a field needs the identical
     * change in createFromParcel, or values shift into the wrong slots.
     */
    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeString(avatar_dress)
        parcel.writeStringList(avatar_list)
        parcel.writeString(btn_text)
        parcel.writeString(btn_url)
        parcel.writeString(text)
        parcel.writeLong(uid)
        parcel.writeInt(count)
        parcel.writeLong(btn_cid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : android.os.Parcelable.Creator<Guard> {
        /**
         * Null strings and a null avatar_list come back as null, because readString and
         * createStringArrayList return null for null writes.
         */
        override fun createFromParcel(parcel: android.os.Parcel): Guard {
            return Guard(
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Guard?> {
            return arrayOfNulls(size)
        }
    }

}
