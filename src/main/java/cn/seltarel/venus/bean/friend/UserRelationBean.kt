package cn.seltarel.venus.bean.friend

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds a friend status int, a followed flag and a relation string, and is parcelled in that order
 * as an int, an int-encoded Boolean and a string.
 */
data class UserRelationBean(
    val friend: Int,
    var attention: Boolean,
    var attention_relation: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserRelationBean> = Creator()
    }

    class Creator : Parcelable.Creator<UserRelationBean> {
        override fun createFromParcel(source: Parcel): UserRelationBean = UserRelationBean(
            source.readInt(),
            source.readInt() != 0,
            source.readString()!!
        )

        override fun newArray(size: Int): Array<UserRelationBean?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(friend)
        dest.writeInt(if (attention) 1 else 0)
        dest.writeString(attention_relation)
    }
}
