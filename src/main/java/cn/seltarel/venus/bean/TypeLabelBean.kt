/*
 * Holds a selectable type label and copies it through a Parcel by hand, so CREATOR must read the
 * fields in the same order that writeToParcel writes them.
 */
package cn.seltarel.venus.bean

import android.os.Parcel
import android.os.Parcelable

data class TypeLabelBean(
    var id: Int = 0,
    var name: String,
    var isSelect: Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(if(isSelect) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TypeLabelBean>{

        /**
         * Reads id, name and flag in write order; any nonzero flag reads back as selected, and a
         * null name throws.
         */
        override fun createFromParcel(parcel: Parcel): TypeLabelBean =
            TypeLabelBean(parcel.readInt(),parcel.readString()!!,parcel.readInt() != 0 )

        override fun newArray(size: Int): Array<TypeLabelBean?> = arrayOfNulls(size)

    }
}
