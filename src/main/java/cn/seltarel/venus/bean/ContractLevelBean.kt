/*
 * Describes a contract level, its progress value and its display texts and images, and serializes
 * itself to an Android Parcel. It is written either on its own or embedded inside a
 * ContractInfoWrapper parcel. The field order of the Parcel constructor and writeToParcel is
 * therefore the layout that both of those callers rely on.
 */
package cn.seltarel.venus.bean

import android.os.Parcel
import android.os.Parcelable

data class ContractLevelBean(
        val level: Int = 0,
        val current: Long = 0,
        val full_level_txt: String = "",
        val next_level: Int = 0,
        val name: String = "",
        val icon: String = "",
        val bg_img: String = ""
):Parcelable {
        /**
         * Consumes exactly seven values (Int, Long, String, Int, then three Strings) and leaves
         * the parcel positioned at whatever the enclosing object wrote next.
         */
        constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(level)
                parcel.writeLong(current)
                parcel.writeString(full_level_txt)
                parcel.writeInt(next_level)
                parcel.writeString(name)
                parcel.writeString(icon)
                parcel.writeString(bg_img)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<ContractLevelBean> {
                override fun createFromParcel(parcel: Parcel): ContractLevelBean {
                        return ContractLevelBean(parcel)
                }

                override fun newArray(size: Int): Array<ContractLevelBean?> {
                        return arrayOfNulls(size)
                }
        }
}
