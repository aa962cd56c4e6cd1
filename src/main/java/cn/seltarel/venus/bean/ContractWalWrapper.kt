/*
 * Groups a list of contract relations with two position values and passes them through an Android
 * Parcel. The list is written as a count followed by each entry's fields inline. The constructor
 * reads the count, then that many entries, and then the two trailing values.
 */
package cn.seltarel.venus.bean

import android.os.Parcel
import android.os.Parcelable

data class ContractWalWrapper(
        val relations: List<ContractInfoWrapper> = arrayListOf(),
        val empty_position: Int = 0,
        val unlock_position: Long = 0
):Parcelable {
    constructor(parcel: Parcel) : this(
            arrayListOf<ContractInfoWrapper>().apply {
                // For example, a stored count of 2 reads two wrappers and then empty_position and
                // unlock_position.
                var size = parcel.readInt()
                while (size != 0){
                    add(ContractInfoWrapper.createFromParcel(parcel))
                    size--
                }
            },
            parcel.readInt(),
            parcel.readLong()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        var relationsSize = relations.size
        parcel.writeInt(relationsSize)
        relations.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(empty_position)
        parcel.writeLong(unlock_position)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContractWalWrapper> {
        override fun createFromParcel(parcel: Parcel): ContractWalWrapper {
            return ContractWalWrapper(parcel)
        }

        override fun newArray(size: Int): Array<ContractWalWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
