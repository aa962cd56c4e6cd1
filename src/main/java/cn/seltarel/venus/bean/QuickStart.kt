/*
 * Parcelable list of Item objects with a title. The parcel layout is an int presence flag (1 or
 * 0), then the item count and each item's own fields, then the title. createFromParcel must read
 * in exactly the order writeToParcel writes.
 */
package cn.seltarel.venus.bean

import android.os.Parcel
import android.os.Parcelable

data class QuickStart(val items: List<Item>?, val title: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuickStart> {
            override fun createFromParcel(parcel: Parcel): QuickStart {
                return QuickStart(
                    items = if (parcel.readInt() != 0) {
                        val itemsSize = parcel.readInt()
                        val itemsArray = ArrayList<Item>(itemsSize)
                        repeat(itemsSize) {
                            // No class name is written per item, so Item.CREATOR reads the fields
                            // in place.
                            val item = Item.CREATOR.createFromParcel(parcel)
                            itemsArray.add(item)
                        }
                        itemsArray
                    } else {
                        null
                    },
                    title = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<QuickStart?> {
                return arrayOfNulls(size)
            }
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (items != null) {
            parcel.writeInt(1)
            parcel.writeInt(items!!.size)
            items!!.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(title)
    }


}
