/*
 * Carries a friend's profile fields, an IM account and an optional relation between Android
 * components as a Parcelable. writeToParcel and the Creator must keep the same order, with the
 * nullable relation preceded by a 1 or 0 presence marker.
 */
package cn.seltarel.venus.bean.friend

import android.os.Parcel
import android.os.Parcelable

import cn.seltarel.venus.ImAccount

/**
 * 好友数据
 *
 * @property uid            用户ID
 * @property nick_name      用户昵称
 * @property avatar         用户头像
 * @property sex            用户性别
 * @property status         签名
 * @property content        内容
 * @property im_account     IM账号信息
 * @property user_relation  用户关系表
 */
data class VenuesFriendBean(
    val uid: Long,
    val nick_name: String,
    val avatar: String,
    val sex: Int,
    val status: String,
    val content: String,
    val im_account: ImAccount,
    var user_relation: UserRelationBean?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VenuesFriendBean> = Creator()
    }

    class Creator : Parcelable.Creator<VenuesFriendBean> {
        override fun createFromParcel(source: Parcel): VenuesFriendBean = VenuesFriendBean(
            source.readLong(),
            source.readString()!!,
            source.readString()!!,
            source.readInt(),
            source.readString()!!,
            source.readString()!!,
            source.readParcelable<ImAccount>(VenuesFriendBean::class.java.classLoader)!!,
            if (source.readInt() != 0) UserRelationBean.CREATOR.createFromParcel(source) else null
        )

        override fun newArray(size: Int): Array<VenuesFriendBean?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(uid)
        dest.writeString(nick_name)
        dest.writeString(avatar)
        dest.writeInt(sex)
        dest.writeString(status)
        dest.writeString(content)
        dest.writeParcelable(im_account, flags)
        // Writes 1 followed by the relation's fields, or only 0 when the relation is null.
        user_relation?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, 0)
        } ?: kotlin.run {
            dest.writeInt(0)
        }
    }
}
