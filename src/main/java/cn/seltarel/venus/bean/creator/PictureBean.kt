/*
 * Pairs a picture URL with a mutable selection flag and parcels both, storing the flag as an int.
 */
package cn.seltarel.venus.bean.creator

import android.os.Parcel
import android.os.Parcelable

class PictureBean(
    val picture_url: String,
    var isSelect: Boolean,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(picture_url)
        // The flag is stored as 1 or 0, and createFromParcel treats any nonzero int as true.
        parcel.writeInt(if (isSelect) 1 else 0)
    }

    class Creator : Parcelable.Creator<PictureBean> {
        override fun createFromParcel(parcel: Parcel): PictureBean {
            // Reads the URL first and then the flag, matching the write order.
            return PictureBean(
                parcel.readString()!!, parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PictureBean?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PictureBean> = Creator()
    }
}
