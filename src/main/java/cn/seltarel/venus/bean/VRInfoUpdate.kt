/*
 * Bundles a live record id and a voice room id with an optional game type, announcement and topic,
 * and writes them to a Parcel in declaration order.
 */
package cn.seltarel.venus.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * The three text fields default to null, so a caller can pass just the two ids.
 */
data class VRInfoUpdate(
        val live_record_id: Long,
        val voice_room_id: Long,
        var game_type: String? = null,
        var room_announcement: String? = null,
        var topic: String? = null
): Parcelable {
    /**
     * No !! is used here because the three optional fields are nullable. A null written by
     * writeString comes back as null instead of throwing.
     */
    constructor(source: Parcel) : this(
            source.readLong(),
            source.readLong(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(live_record_id)
        writeLong(voice_room_id)
        writeString(game_type)
        writeString(room_announcement)
        writeString(topic)
    }

    companion object CREATOR : Parcelable.Creator<VRInfoUpdate> {
        override fun createFromParcel(source: Parcel): VRInfoUpdate = VRInfoUpdate(source)
        override fun newArray(size: Int): Array<VRInfoUpdate?> = arrayOfNulls(size)
    }
}
