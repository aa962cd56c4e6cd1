/*
 * Groups official role entries under one identity name. It parcels them as the name, then a count,
 * then each GameRoleInfoBean written inline, and GameFixedResourcesBean nests this layout inside
 * its own stream.
 */
package cn.seltarel.venus.bean.creator

import android.os.Parcel
import android.os.Parcelable

import cn.seltarel.venus.bean.creator.game.config.role.GameRoleInfoBean

class IdentityRoleBean(
    val identity_name: String = "",
    val official_role_vo_list: ArrayList<GameRoleInfoBean>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(identity_name)
        // The count must come before the items so that createFromParcel knows how many
        // GameRoleInfoBean records to read.
        parcel.writeInt(official_role_vo_list.size)
        for (item in official_role_vo_list) {
            item.writeToParcel(parcel, 0)
        }
    }

    class Creator : Parcelable.Creator<IdentityRoleBean> {
        override fun createFromParcel(parcel: Parcel): IdentityRoleBean {
            val identity_name = parcel.readString()!!
            val i = parcel.readInt()
            val list = ArrayList<GameRoleInfoBean>(i)
            // Reads i records in sequence; for example, a count of 2 consumes two role entries and
            // then stops.
            for (count in i downTo 1) {
                list.add(GameRoleInfoBean.CREATOR.createFromParcel(parcel))
            }
            return IdentityRoleBean(identity_name, list)
        }

        override fun newArray(size: Int): Array<IdentityRoleBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IdentityRoleBean> = Creator()
    }
}
