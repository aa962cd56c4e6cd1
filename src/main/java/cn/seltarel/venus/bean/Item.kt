/*
 * Pairs an image string with a scheme_url and makes the pair Parcelable, writing and reading both
 * strings in the same order.
 */
package cn.seltarel.venus.bean

data class Item(
    val image: String,
    val scheme_url: String
) : android.os.Parcelable {

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(scheme_url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : android.os.Parcelable.Creator<Item> {
        override fun createFromParcel(parcel: android.os.Parcel): Item {
            // The !! asserts throw if either string reads back null.
            return Item(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Item?> {
            return arrayOfNulls(size)
        }
    }
}
