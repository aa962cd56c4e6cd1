/*
 * Carries one user search hit and writes it to a Parcel as a flat sequence: uid as a long, then
 * pid, nick_name and avatar as nullable strings, then collect_status as an int. The creator reads
 * the same fields in the same order straight into the constructor, so both sides must stay
 * aligned.
 */
package cn.seltarel.venus.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 搜索用户结果
 */
data class SearchUserResponse(
        val uid: Long,
        var pid: String?,
        var nick_name: String?,
        val avatar: String?,
        var collect_status: Boolean   // 收藏状态(true 已收藏, false 未收藏)

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(uid)
        dest.writeString(pid)
        dest.writeString(nick_name)
        dest.writeString(avatar)
        // Collected is written as 1 and not collected as 0; on reading, any nonzero value counts
        // as collected.
        dest.writeInt((if (collect_status) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchUserResponse> {
            override fun createFromParcel(source: Parcel): SearchUserResponse {
                return SearchUserResponse(
                        source.readLong(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<SearchUserResponse?> = arrayOfNulls(size)
        }
    }
}
