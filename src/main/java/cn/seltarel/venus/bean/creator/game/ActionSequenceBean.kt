/*
 * Holds an optional list of GameRoleInfoBean entries as a parcelable action sequence; the list is
 * null until set.
 */
package cn.seltarel.venus.bean.creator.game

import android.os.Parcelable
import cn.seltarel.venus.bean.creator.game.config.role.GameRoleInfoBean
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ActionSequenceBean constructor(
    var game_role_info_dto_list: ArrayList<GameRoleInfoBean>? = null
) : Parcelable
