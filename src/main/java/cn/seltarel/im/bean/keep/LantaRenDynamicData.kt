/*
 * Carries an optional tip attachment, an optional chat tip, an optional map of String keys to Long
 * values and a version number, and can be passed as a Parcelable or by Java serialization.
 * writeToParcel writes the fields in a fixed order: the two parcelables, a presence flag with the
 * map, then the version. CREATOR.createFromParcel reads them back in that same order, so changing
 * one side without the other would make every later read come back wrong.
 */
package cn.seltarel.im.bean.keep

import android.os.Parcel
import android.os.Parcelable
import cn.seltarel.im.custom.command.GiftChatRoomClientAttachment
import java.io.Serializable
import java.util.LinkedHashMap

data class LantaRenDynamicData(
    var tip_info: GiftChatRoomClientAttachment? = null,
    var chat_tip_info: ChatTipInfo? = null,
    var clean_message: MutableMap<String, Long>? = null,
    var version: Long = 0
) :
    Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(tip_info,  flags)
        parcel.writeParcelable(chat_tip_info,  flags)
        // The map is written as flag 1, then its size, then each key and value in iteration order.
        // For example, {"a" to 5} becomes 1, 1, "a", 5. A null map writes only 0, so reading can
        // restore null rather than an empty map.
        if (clean_message != null) {
            parcel.writeInt(1)
            parcel.writeInt(clean_message!!.size)
            var iterator = clean_message!!.iterator()
            while (iterator.hasNext()) {
                var entry = iterator.next()
                parcel.writeString(entry.key)
                parcel.writeLong(entry.value)
            }
        }else{
            parcel.writeInt(0)
        }
        // The version goes last, so the reader reaches it only after it has used up every map
        // entry.
        parcel.writeLong(version)
    }

    companion object CREATOR : Parcelable.Creator<LantaRenDynamicData> {
        override fun createFromParcel(parcel: Parcel): LantaRenDynamicData {
            val tipInfo: GiftChatRoomClientAttachment? =
                parcel.readParcelable(LantaRenDynamicData::class.java.classLoader)
            val chatTipInfo: ChatTipInfo? =
                parcel.readParcelable(LantaRenDynamicData::class.java.classLoader)
            // a leading flag tells whether the map was written at all
            val cleanMessage: MutableMap<String, Long>? = if (parcel.readInt() != 0){
                // The LinkedHashMap keeps the entries in the order they were written. The size
                // counts down to zero, so a size of 0 gives an empty but non-null map.
                var size = parcel.readInt()
                var h= LinkedHashMap<String, Long>(size)
                while (size != 0){
                    // Keys must come back non-null, because a null read here throws.
                    h[parcel.readString()!!]=parcel.readLong()
                    size--
                }
                h
            }else{
                null
            }
            val version = parcel.readLong()
            return LantaRenDynamicData(tipInfo, chatTipInfo, cleanMessage, version)
        }

        override fun newArray(size: Int): Array<LantaRenDynamicData?> {
            return arrayOfNulls(size)
        }
    }
}
