/*
 * Holds the stream and chat room details for one live session and makes them Parcelable, writing
 * and reading its six fields in one shared order.
 */
package cn.seltarel.venus.bean

import android.os.Parcel
import android.os.Parcelable

data class LantaRenLiveBean(
    val id: Long = 0L,
    val rtmp_pull_url: String?,
    val rtmp_push_url: String?,
    val channel_name: String?,
    var token: String?,
    val chat_room_id: String?//房间id
):Parcelable{

    /**
     * Mirrors writeToParcel field for field; a null string written there comes back as null here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(rtmp_pull_url)
        parcel.writeString(rtmp_push_url)
        parcel.writeString(channel_name)
        // token is the one var field, so whatever it holds when parceled is what is read back.
        parcel.writeString(token)
        parcel.writeString(chat_room_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LantaRenLiveBean> {
        override fun createFromParcel(parcel: Parcel): LantaRenLiveBean {
            return LantaRenLiveBean(parcel)
        }

        override fun newArray(size: Int): Array<LantaRenLiveBean?> {
            return arrayOfNulls(size)
        }
    }
}
