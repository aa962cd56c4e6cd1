/*
 * Names a picture category and its pictures, parcelled as the type string, then a count, then each
 * PictureBean inline. GameFixedResourcesBean writes a list of these into its own parcel.
 */
package cn.seltarel.venus.bean.creator

import android.os.Parcel
import android.os.Parcelable

class PictureLibraryVoBean(
    val picture_type: String = "",
    val picture_list: ArrayList<PictureBean>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(picture_type)
        // The size goes first so the Creator can presize its list and read exactly that many
        // PictureBean records.
        parcel.writeInt(picture_list.size)
        for (item in picture_list) {
            item.writeToParcel(parcel, 0)
        }
    }

    class Creator : Parcelable.Creator<PictureLibraryVoBean> {
        override fun createFromParcel(parcel: Parcel): PictureLibraryVoBean {
            val type = parcel.readString()!!
            val i = parcel.readInt()
            val list = ArrayList<PictureBean>(i)
            // With a count of 3, this reads three URL-and-flag pairs and leaves the parcel
            // positioned after them.
            for (count in i downTo 1) {
                list.add(PictureBean.CREATOR.createFromParcel(parcel))
            }
            return PictureLibraryVoBean(type, list)
        }

        override fun newArray(size: Int): Array<PictureLibraryVoBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PictureLibraryVoBean> = Creator()
    }
}
