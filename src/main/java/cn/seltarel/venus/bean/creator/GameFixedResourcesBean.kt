/*
 * Bundles identity roles and picture libraries and parcels each list as a count followed by every
 * element written inline. The elements carry no type marker, so createFromParcel must read the two
 * lists in the same order, using the matching CREATOR for each element type.
 */
package cn.seltarel.venus.bean.creator

import android.os.Parcel
import android.os.Parcelable

class GameFixedResourcesBean(
    var identity_role_vos: ArrayList<IdentityRoleBean> = arrayListOf(),
    var picture_library_vo_list: ArrayList<PictureLibraryVoBean> = arrayListOf()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This length prefix tells the reader how many IdentityRoleBean records follow before the
        // picture count.
        parcel.writeInt(identity_role_vos.size)
        for (item in identity_role_vos) {
            item.writeToParcel(parcel, 0)
        }
        parcel.writeInt(picture_library_vo_list.size)
        for (item in picture_library_vo_list) {
            item.writeToParcel(parcel, 0)
        }
    }

    class Creator : Parcelable.Creator<GameFixedResourcesBean> {
        override fun createFromParcel(parcel: Parcel): GameFixedResourcesBean {
            val i = parcel.readInt()
            val roles = ArrayList<IdentityRoleBean>(i)
            // Loops exactly i times. A count of 0 yields an empty list and leaves the parcel at
            // the picture count.
            for (count in i downTo 1) {
                roles.add(IdentityRoleBean.CREATOR.createFromParcel(parcel))
            }
            val j = parcel.readInt()
            val pictures = ArrayList<PictureLibraryVoBean>(j)
            for (count in j downTo 1) {
                pictures.add(PictureLibraryVoBean.CREATOR.createFromParcel(parcel))
            }
            return GameFixedResourcesBean(
                roles, pictures
            )
        }

        override fun newArray(size: Int): Array<GameFixedResourcesBean?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameFixedResourcesBean> = Creator()
    }
}
