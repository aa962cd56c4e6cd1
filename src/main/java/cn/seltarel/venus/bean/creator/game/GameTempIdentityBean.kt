/*
 * Moves one identity entry and its optional role list through a Parcel, writing the fields in a
 * fixed order and reading them back in that same order. Before the role list comes a presence
 * marker, so a null list and an empty list each survive the round trip. The role entries use
 * GameRoleInfoBean's own parcel methods, and isSelect travels as an int.
 */
package cn.seltarel.venus.bean.creator.game

import android.os.Parcel
import android.os.Parcelable

import cn.seltarel.venus.bean.creator.game.config.role.GameRoleInfoBean

/**
 * 身份Bean
 */
data class GameTempIdentityBean(
    val index: Int,                                              // 索引
    var identity_name: String,                                 // 身份名称
    var identity_icon: String,                                 // 身份图标
    var camp_label_enum: String,                                 // 阵营枚举
    var already_added: Int,
    var game_role_info_dto_list: ArrayList<GameRoleInfoBean>?,  // 角色列表
    var isSelect: Boolean = false

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GameTempIdentityBean> {
            override fun createFromParcel(parcel: Parcel) = GameTempIdentityBean(
                index = parcel.readInt(),
                identity_name = parcel.readString()!!,
                identity_icon = parcel.readString()!!,
                camp_label_enum = parcel.readString()!!,
                already_added = parcel.readInt(),
                game_role_info_dto_list = if (parcel.readInt() != 0) {
                    ArrayList<GameRoleInfoBean>().apply {
                        val readInt = parcel.readInt()
                        for (i in 0 until readInt) {
                            add(GameRoleInfoBean.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else {
                    null
                },
                isSelect = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<GameTempIdentityBean?> = arrayOfNulls(size)
        }
    }
    /**
     * Inside with(parcel), the bare writeInt calls and the explicit parcel calls all write to the
     * same parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(index)
        writeString(identity_name)
        writeString(identity_icon)
        writeString(camp_label_enum)
        writeInt(already_added)

        // 列表前写入是否存在的标记
        if (game_role_info_dto_list != null) {
            parcel.writeInt(1)
            // The !! is needed because the list is a var property, which Kotlin does not
            // smart-cast after the null check.
            parcel.writeInt(game_role_info_dto_list!!.size)
            for (i in game_role_info_dto_list!!) {
                i.writeToParcel(this, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        // Written last, so it must also be read last, after the role list.
        parcel.writeInt(if (isSelect) 1 else 0)
    }

    override fun describeContents(): Int = 0

}
