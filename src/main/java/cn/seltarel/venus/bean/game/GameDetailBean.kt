/*
 * Holds a game's detail data: user and praise counts, praise status, category and template ids, an
 * optional push-template info object and three optional lists of nested beans. Parcelable is
 * implemented by hand: writeToParcel writes the fields in a fixed order, the Parcel constructor
 * reads them back in that order, and CREATOR hands that constructor to Android.
 */
package cn.seltarel.venus.bean.game

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import cn.seltarel.venus.bean.creator.game.ActionSequenceTabBean
import cn.seltarel.venus.bean.creator.game.GamePushTemplateInfoBean
import cn.seltarel.venus.bean.creator.game.GameTempIdentityBean
import cn.seltarel.venus.bean.creator.game.config.role.GameRoleInfoBean

/**
 * praise_count and praise_status are var, so callers can change them in place without rebuilding
 * the object.
 */
data class GameDetailBean(
    val game_user_count: Long,
    var praise_count: Long,
    var praise_status: Int,
    var game_category_id:Long,
    var game_play_template_id:Long,
    val game_push_template_info_vo: GamePushTemplateInfoBean?, //游戏信息
    val rol_introduction_list: ArrayList<GameRoleInfoBean>?,  //角色介绍列表
    val role_details_list: ArrayList<GameTempIdentityBean>?,  //角色扮演详细 列表
    val action_sequence_tab_dto:ArrayList<ActionSequenceTabBean>?
    ): Parcelable {
    // Nullable values are prefixed with a presence flag (1/0); lists also carry their size
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        if (parcel.readInt() != 0) GamePushTemplateInfoBean.CREATOR.createFromParcel(parcel) as GamePushTemplateInfoBean else null,
        if (parcel.readInt() != 0) {
            // The size follows the presence flag, so an empty list is written as flag 1 and size 0
            // and reads back as an empty list, not null.
            val size = parcel.readInt()
            ArrayList<GameRoleInfoBean>(size).apply {
                repeat(size) { add(GameRoleInfoBean.CREATOR.createFromParcel(parcel) as GameRoleInfoBean) }
            }
        } else null,
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            ArrayList<GameTempIdentityBean>(size).apply {
                repeat(size) { add(GameTempIdentityBean.CREATOR.createFromParcel(parcel) as GameTempIdentityBean) }
            }
        } else null,
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            ArrayList<ActionSequenceTabBean>(size).apply {
                // Elements of this list are read through the parcelize helper, which looks up the
                // class's Creator at runtime, but they are still written by each element's own
                // writeToParcel.
                repeat(size) { add(parcelableCreator<ActionSequenceTabBean>().createFromParcel(parcel) as ActionSequenceTabBean) }
            }
        } else null)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each write here must match one read in the Parcel constructor; adding, removing or
     * reordering a field on only one side shifts every later read onto the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(game_user_count)
        parcel.writeLong(praise_count)
        parcel.writeInt(praise_status)
        parcel.writeLong(game_category_id)
        parcel.writeLong(game_play_template_id)
        // Nested beans are written inline with flags 0. For example, a null info object followed
        // by a two-element role list writes 0, then 1, 2 and the two beans.
        if (game_push_template_info_vo != null) {
            parcel.writeInt(1)
            game_push_template_info_vo.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (rol_introduction_list != null) {
            parcel.writeInt(1)
            parcel.writeInt(rol_introduction_list.size)
            for (bean in rol_introduction_list) {
                bean.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (role_details_list != null) {
            parcel.writeInt(1)
            parcel.writeInt(role_details_list.size)
            for (bean in role_details_list) {
                bean.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (action_sequence_tab_dto != null) {
            parcel.writeInt(1)
            parcel.writeInt(action_sequence_tab_dto.size)
            for (bean in action_sequence_tab_dto) {
                bean.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Android finds this object by the name CREATOR when unparceling; newArray returns an array of
     * nulls of the given size.
     */
    companion object CREATOR : Parcelable.Creator<GameDetailBean> {
        override fun createFromParcel(parcel: Parcel): GameDetailBean {
            return GameDetailBean(parcel)
        }

        override fun newArray(size: Int): Array<GameDetailBean?> {
            return arrayOfNulls(size)
        }
    }
}
