/*
 * Holds the seven optional string fields of a tag and moves them through an Android Parcel.
 * writeToParcel writes the fields in declaration order, and CREATOR.createFromParcel reads them
 * back in that same order. The two sides must therefore change together whenever a field is added,
 * removed or moved.
 */
package cn.seltarel.venus.bean.home.makefriend

import android.os.Parcel
import android.os.Parcelable

/**
 * 标签bean
 */
data class UserTagsBean(var bg_color: String?,
                        var border_color: String?,
                        var desc: String?,
                        var ext: String?,
                        var font_color: String?,
                        var image_url: String?,
                        var scheme_url: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any field may be null, because writeString records a null and readString returns null for it
     * again.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(bg_color)
        writeString(border_color)
        writeString(desc)
        writeString(ext)
        writeString(font_color)
        writeString(image_url)
        writeString(scheme_url)
    }

    companion object CREATOR : Parcelable.Creator<UserTagsBean> {
        override fun createFromParcel(parcel: Parcel): UserTagsBean {
            return UserTagsBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UserTagsBean?> {
            return arrayOfNulls(size)
        }
    }
}
