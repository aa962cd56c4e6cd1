package cn.seltarel.venus.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * The gift-wall block of a user profile (UserProfileBean.gift_wall). The app reads none of its
 * fields, so it carries none; it only travels inside the parcelled profile.
 */
class GiftWallWrapper : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GiftWallWrapper> {
            override fun createFromParcel(parcel: Parcel) = GiftWallWrapper()

            override fun newArray(size: Int) = arrayOfNulls<GiftWallWrapper>(size)
        }
    }
}
