/*
 * Describes one first-recharge reward and writes its three strings to a Parcel in the order desc,
 * icon, name, which CREATOR reads back the same way.
 */
package cn.seltarel.venus.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 首冲礼物
 */
data class FirstChargeGift(
    // 描述
    val desc: String,
    // 图标地址
    val icon: String,
    // 名称
    val name: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FirstChargeGift> {
            override fun createFromParcel(parcel: Parcel): FirstChargeGift {
                // All three fields are non-null, so a null string read here throws instead of
                // building a gift.
                return FirstChargeGift(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<FirstChargeGift?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(desc)
        parcel.writeString(icon)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }
}
