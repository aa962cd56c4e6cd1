/*
 * Holds one contract relation record and flattens it to and from an Android Parcel so it can be
 * passed between components. The Parcel constructor and writeToParcel must handle the fields in
 * exactly the same order, with the nested level written inline between create_time and is_default.
 * CREATOR rebuilds each instance through that constructor.
 */
package cn.seltarel.venus.bean

import android.os.Parcel
import android.os.Parcelable

data class ContractInfoWrapper(
        val id: Long = 0,
        val uid: Long = 0,
        val nick_name: String = "",
        val avatar: String = "",
        val create_time: Long = 0,
        val level: ContractLevelBean = ContractLevelBean(),
        val is_default: Int = 0,
        val contract_type: Int = 0,
        val is_hide: Int = 0,
        val is_level_hide: Int = 0,
        val type: Int = 0,
        val unlock: Long = 0
):Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them, so reordering or adding a field on
     * only one side shifts every later read.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            ContractLevelBean.createFromParcel(parcel),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readLong()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(uid)
        parcel.writeString(nick_name)
        parcel.writeString(avatar)
        parcel.writeLong(create_time)
        level.writeToParcel(parcel, 0)
        parcel.writeInt(is_default)
        parcel.writeInt(contract_type)
        parcel.writeInt(is_hide)
        parcel.writeInt(is_level_hide)
        parcel.writeInt(type)
        parcel.writeLong(unlock)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContractInfoWrapper> {
        override fun createFromParcel(parcel: Parcel): ContractInfoWrapper {
            return ContractInfoWrapper(parcel)
        }

        override fun newArray(size: Int): Array<ContractInfoWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
