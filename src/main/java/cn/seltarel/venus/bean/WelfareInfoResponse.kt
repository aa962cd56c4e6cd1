/*
 * Carries a welfare reward as seven strings and flattens it into an Android Parcel. Values are
 * read back purely by position, so writeToParcel and the Creator must agree on field order.
 */
package cn.seltarel.venus.bean

import android.os.Parcel
import android.os.Parcelable

data class WelfareInfoResponse(
    val image: String = "",
    val button_image: String = "",
    val reward_id: String = "",
    val data_type: String = "",
    val reward_icon: String = "",
    val reward_name: String = "",
    val reward_price_android: String = "",
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in declaration order. Adding or reordering a field needs the same change
     * in createFromParcel, or later values land in the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(image)
        dest.writeString(button_image)
        dest.writeString(reward_id)
        dest.writeString(data_type)
        dest.writeString(reward_icon)
        dest.writeString(reward_name)
        dest.writeString(reward_price_android)
    }

    class Creator : Parcelable.Creator<WelfareInfoResponse> {
        override fun createFromParcel(parcel: Parcel): WelfareInfoResponse {
            // Arguments are positional: the first string read becomes image and the last becomes
            // reward_price_android.
            return WelfareInfoResponse(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WelfareInfoResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WelfareInfoResponse> = Creator()
    }
}
