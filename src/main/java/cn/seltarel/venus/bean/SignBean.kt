/*
 * Models one sign-in day and makes it Parcelable by hand. writeToParcel and CREATOR read and write
 * the same six fields in the same fixed order.
 */
package cn.seltarel.venus.bean

import android.os.Parcel
import android.os.Parcelable
import app.chat.helper.isLantaRenMode

data class SignBean(
    val date: Int,
    val amount: Int,
    val continue_days: Int,
    val today: Boolean,
    val icon: String?,
    val checked: Int, // 是否签到
) : Parcelable {
    /**
     * Gets the checked state by passing the raw checked int to isLantaRenMode, not by comparing it
     * here.
     */
    fun isChecked(): Boolean = isLantaRenMode(checked)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.apply {
            writeInt(date)
            writeInt(amount)
            writeInt(continue_days)
            // Parcel has no boolean slot, so today is stored as 1 or 0.
            writeInt(if (today) 1 else 0)
            writeString(icon)
            writeInt(checked)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SignBean> {
            override fun newArray(size: Int): Array<SignBean?> = arrayOfNulls(size)

            // Reads the fields back in the order they were written. Any nonzero int for today
            // gives true.
            override fun createFromParcel(parcel: Parcel): SignBean {
                return parcel.run {
                    SignBean(
                        readInt(),
                        readInt(),
                        readInt(),
                        readInt() != 0,
                        readString(),
                        readInt(),
                    )
                }
            }

        }
    }
}
