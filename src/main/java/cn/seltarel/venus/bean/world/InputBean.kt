/*
 * Holds five chat-input settings and parcels them in declaration order. Creator reads them back in
 * that same order, because a Parcel has no field names and a different order would misread values.
 * The three nullable strings pass through writeString and readString, which preserve null.
 */
package cn.seltarel.venus.bean.world

import android.os.Parcel
import android.os.Parcelable

data class InputBean(
    val disable_end_time: Long,
    val disable_type: String?,
    val max_msg_length: Int,
    val operate_toast: String?,
    val placeholder_tip: String?
) : Parcelable {
    /**
     * Any change to this order must be made in createFromParcel as well.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(disable_end_time)
        dest.writeString(disable_type)
        dest.writeInt(max_msg_length)
        dest.writeString(operate_toast)
        dest.writeString(placeholder_tip)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<InputBean> {
        override fun createFromParcel(parcel: Parcel): InputBean {
            return InputBean(
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<out InputBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
