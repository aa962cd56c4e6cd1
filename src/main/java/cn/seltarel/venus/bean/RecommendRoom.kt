/*
 * Parcelable list of RoomRecommendItem with a title. The layout is the same as a presence flag, a
 * count and the items, then the title. Here each item goes through writeParcelable, so it is
 * prefixed by its class name, and readParcelable uses that name to rebuild it. A null flag yields
 * a null list, and an empty list round-trips as empty.
 */
package cn.seltarel.venus.bean

import android.os.Parcel
import android.os.Parcelable
import cn.seltarel.venus.bean.home.RoomRecommendItem

data class RecommendRoom(val items: List<RoomRecommendItem>?, val title: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecommendRoom> {
            override fun createFromParcel(parcel: Parcel): RecommendRoom {
                return RecommendRoom(
                    items = if (parcel.readInt() != 0) {
                        val itemsSize = parcel.readInt()
                        // null entries written by writeParcelable are kept as they are
                        val itemsArray = ArrayList<RoomRecommendItem?>(itemsSize)
                        repeat(itemsSize) {
                            val item =
                                parcel.readParcelable<RoomRecommendItem>(RecommendRoom::class.java.classLoader)
                            itemsArray.add(item)
                        }
                        // Generic erasure makes this cast unchecked, so the list is returned as
                        // read.
                        itemsArray as List<RoomRecommendItem>
                    } else {
                        null
                    },
                    title = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<RecommendRoom?> {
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
                // Items are written in list order, and the read loop depends on that count and
                // order.
                parcel.writeParcelable(it, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(title)
    }


}
