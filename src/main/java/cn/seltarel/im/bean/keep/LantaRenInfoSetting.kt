/*
 * Holds a room id and seven nullable strings (name, announcement, welcome text, background image,
 * serving type, authority type, password) and can be passed as a Parcelable or by Java
 * serialization. writeToParcel writes the fields in constructor order, and createFromParcel reads
 * them back by position straight into the constructor. Adding or moving a field therefore means
 * changing both lists together.
 */
package cn.seltarel.im.bean.keep

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class LantaRenInfoSetting(
    val voice_room_id: Long = 0,
    var room_name: String?,
    var room_announcement: String?,
    var welcome_msg: String?,
    var room_bg_img: String?,
    var serving_type: String?,
    var authority_type: String?,
    var password: String?
) : Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The id goes first as a long. Each string after it may be null, and readString hands a
        // null back as null.
        parcel.writeLong(voice_room_id)
        parcel.writeString(room_name)
        parcel.writeString(room_announcement)
        parcel.writeString(welcome_msg)
        parcel.writeString(room_bg_img)
        parcel.writeString(serving_type)
        parcel.writeString(authority_type)
        parcel.writeString(password)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LantaRenInfoSetting> {
        override fun createFromParcel(parcel: Parcel): LantaRenInfoSetting {
            return LantaRenInfoSetting(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LantaRenInfoSetting?> {
            return arrayOfNulls(size)
        }
    }

}
