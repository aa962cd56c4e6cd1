/*
 * Holds a title, description, icon and scheme_url as a Parcelable, writing the four strings in
 * declaration order and reading them back in that same order.
 */
package cn.seltarel.venus.bean

data class GuideItem(val desc: String, val title: String, val icon: String, val scheme_url: String) :
    android.os.Parcelable {

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(desc)
        parcel.writeString(title)
        parcel.writeString(icon)
        parcel.writeString(scheme_url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : android.os.Parcelable.Creator<GuideItem> {
        /**
         * The !! asserts throw NullPointerException if any string reads back null, so a parcel
         * laid out differently from writeToParcel fails here.
         */
        override fun createFromParcel(parcel: android.os.Parcel): GuideItem {
            return GuideItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GuideItem?> {
            return arrayOfNulls(size)
        }
    }
}
