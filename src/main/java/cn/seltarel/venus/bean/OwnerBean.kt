/*
 * Parcelable owner profile with an avatar, content, nested ImAccount, nickname, sex, status and
 * uid; every field except the account has a default. writeToParcel and CREATOR handle the seven
 * fields in one fixed order, so adding or moving a field means changing both.
 */
package cn.seltarel.venus.bean

import android.os.Parcel
import android.os.Parcelable
import cn.seltarel.venus.ImAccount

data class OwnerBean(val avatar: String = "",
                     val content: String = "",
                     val im_account: ImAccount?,
                     val nick_name: String = "",
                     val sex: Int = 0,
                     val status: String = "",
                     val uid: Long = 0L) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeString(content)
        // The account is written as a nested Parcelable, so ImAccount must itself implement
        // Parcelable. A null account is accepted here.
        parcel.writeParcelable(im_account, flags)
        parcel.writeString(nick_name)
        parcel.writeInt(sex)
        parcel.writeString(status)
        parcel.writeLong(uid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OwnerBean> {
        override fun createFromParcel(parcel: Parcel): OwnerBean {
            // Fields are read back in write order. The class loader lets the nested ImAccount be
            // found, and any null string makes !! throw.
            return OwnerBean(parcel.readString()!!, parcel.readString()!!,
                    parcel.readParcelable<ImAccount>(OwnerBean::class.java.classLoader), parcel.readString()!!,
                    parcel.readInt(), parcel.readString()!!, parcel.readLong())
        }

        override fun newArray(size: Int): Array<OwnerBean?> {
            return arrayOfNulls(size)
        }
    }
}
