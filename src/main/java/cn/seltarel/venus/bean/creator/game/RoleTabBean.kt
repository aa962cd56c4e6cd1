/*
 * Wraps a list of identity entries so it can cross a Parcel. The list is written as its size and
 * then each entry, and it is read back by looping that many times through the entry creator.
 */
package cn.seltarel.venus.bean.creator.game

import android.os.Parcel
import android.os.Parcelable

data class RoleTabBean(
    var game_temp_identity_dto_list: ArrayList<GameTempIdentityBean> = arrayListOf()
) :
    Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest!!.writeInt(game_temp_identity_dto_list.size)
        game_temp_identity_dto_list.forEach {
            it.writeToParcel(dest, 0);
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoleTabBean> = object : Parcelable.Creator<RoleTabBean> {
            override fun createFromParcel(source: Parcel): RoleTabBean {
                var gameTempIdentityBeans = arrayListOf<GameTempIdentityBean>()
                // A size of 0 yields the empty range 1..0, so an empty list comes back as an empty
                // list, never as null.
                for (i in 1..source.readInt()) {
                    gameTempIdentityBeans.add(GameTempIdentityBean.CREATOR.createFromParcel(source))
                }
                return RoleTabBean(
                    gameTempIdentityBeans
                )
            }

            override fun newArray(size: Int): Array<RoleTabBean?> = arrayOfNulls(size)
        }
    }
}
