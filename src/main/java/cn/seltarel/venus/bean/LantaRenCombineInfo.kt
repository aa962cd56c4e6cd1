/*
 * Bundles a room's chat, live and base details with the current user's role so they can be passed
 * between Android components as a Parcelable. The derived getters fall back to 0 or an empty
 * string when the nested bean is missing. Role checks compare the uppercased role_type against
 * fixed names. writeToParcel and Creator.createFromParcel must handle fields in the same order,
 * with each nullable bean preceded by a 1/0 presence flag.
 */
package cn.seltarel.venus.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import cn.seltarel.im.bean.keep.LantaRenDynamicData

import app.account.AccountManager

import java.util.Locale

class LantaRenCombineInfo(
    val living: Boolean = false,
    val room_id: Long?,//房间id
    val chat_room: VRChatRoomInfo?,//聊天室信息
    val live_detail: LantaRenLiveBean?,//直播间信息
    var room_detail: VRBaseInfo?,
    var role_type: String?,//角色
    var password: String? = "",
    var voice_room_dynamic_data: LantaRenDynamicData?
) : Parcelable {
    /**
     * A positive room_id wins; room_id null or 0 falls back to room_detail.id, and to 0 when
     * room_detail is also null.
     */
    val lantaRenId: Long get() {
        return if (room_id != null && room_id > 0) {
            room_id
        } else this.room_detail?.id ?: 0
    }

    val chatRoomId: String get() {
        return this.live_detail?.chat_room_id ?: ""
    }

    val liveRecordId: Long get() {
        return this.live_detail?.id ?: 0
    }

    val channelToken: String get() {
        return this.live_detail?.token ?: ""
    }

    val channelName: String get() {
        return this.live_detail?.channel_name ?: ""
    }

    val rtmpUrl: String get() {
        return this.live_detail?.rtmp_pull_url ?: ""
    }

    /**
     * Compares the room owner's uid with the account uid from AccountManager, and is false when
     * room_detail is null.
     */
    fun isRoomOwner(): Boolean {
        return this.room_detail != null && this.room_detail?.uid == AccountManager.getUid()
    }

    @get:SuppressLint("DefaultLocale")
    val isAnchor: Boolean get() {
        return "ANCHOR" == this.role_type?.uppercase(Locale.getDefault())
    }

    fun isAudience(): Boolean {
        return "AUDIENCE" == this.role_type?.uppercase(Locale.getDefault())
    }

    fun isManager(): Boolean {
        return "MANAGER" == this.role_type?.uppercase(Locale.getDefault())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The boolean is stored as an int: 1 for true, 0 for false.
        out.writeInt(if (living) 1 else 0)
        // Each nullable field gets a 1/0 marker first, so the reader knows whether a value
        // follows.
        if (room_id != null) {
            out.writeInt(1)
            out.writeLong(room_id)
        } else {
            out.writeInt(0)
        }
        if (chat_room != null) {
            out.writeInt(1)
            chat_room.writeToParcel(out, 0)
        } else {
            out.writeInt(0)
        }
        if (live_detail != null) {
            out.writeInt(1)
            live_detail.writeToParcel(out, 0)
        } else {
            out.writeInt(0)
        }
        if (room_detail != null) {
            out.writeInt(1)
            room_detail?.writeToParcel(out, 0)
        } else {
            out.writeInt(0)
        }
        // writeString accepts null, so role_type and password need no presence marker.
        out.writeString(role_type)
        out.writeString(password)
        // writeParcelable records the object's class, so readParcelable can rebuild it with the
        // class loader passed on the read side.
        out.writeParcelable(voice_room_dynamic_data, flags)
    }

    class Creator : Parcelable.Creator<LantaRenCombineInfo> {
        override fun createFromParcel(`in`: Parcel): LantaRenCombineInfo {
            val living = `in`.readInt() != 0
            // The arguments are read in exactly the order writeToParcel wrote them. Changing the
            // order on either side shifts every later field.
            return LantaRenCombineInfo(
                living,
                if (`in`.readInt() != 0) `in`.readLong() else null,
                if (`in`.readInt() != 0) VRChatRoomInfo.CREATOR.createFromParcel(`in`) else null,
                if (`in`.readInt() != 0) LantaRenLiveBean.CREATOR.createFromParcel(`in`) else null,
                if (`in`.readInt() != 0) VRBaseInfo.CREATOR.createFromParcel(`in`) else null,
                `in`.readString(),
                `in`.readString(),
                `in`.readParcelable(LantaRenCombineInfo::class.java.classLoader)
            )

        }

        override fun newArray(size: Int): Array<LantaRenCombineInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LantaRenCombineInfo> = Creator()
    }

}
