/*
 * Describes a selectable entry with server, category and channel ids, and makes it Parcelable for
 * passing between Android components. writeToParcel writes three longs, then desc, name, number
 * and icon, then isSelect as an int. createFromParcel reads that same sequence back into the
 * constructor.
 */
package cn.seltarel.venus.bean

class ListBean (
    val serverId: Long,
    val categoryId: Long,
    val channelId: Long,
    var desc: String,
    var name: String,
    var number: Int,
    val icon: String,
    var isSelect: Boolean = false
) : android.os.Parcelable {

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeLong(serverId)
        parcel.writeLong(categoryId)
        parcel.writeLong(channelId)
        parcel.writeString(desc)
        parcel.writeString(name)
        parcel.writeInt(number)
        parcel.writeString(icon)
        // Booleans are written as 1 or 0, and createFromParcel maps any non-zero int back to true.
        parcel.writeInt(if (isSelect) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : android.os.Parcelable.Creator<ListBean> {
        /**
         * Reads must follow the write order exactly; for example, swapping the desc and name reads
         * here would silently exchange their values.
         */
        override fun createFromParcel(parcel: android.os.Parcel): ListBean {
            return ListBean(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()!=0
            )
        }

        override fun newArray(size: Int): Array<ListBean?> {
            return arrayOfNulls(size)
        }
    }
}
