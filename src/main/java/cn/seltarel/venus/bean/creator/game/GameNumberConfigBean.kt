/*
 * Describes one player-count option for a game along with its list of PeopleCountConfigBean
 * entries, and copies it through an Android Parcel. The writer stores the two strings, the total,
 * enable_type, then the list length followed by each entry's own fields. createFromParcel reads
 * that same sequence and rebuilds the list, so field order must match on both sides.
 */
package cn.seltarel.venus.bean.creator.game

import android.os.Parcel
import android.os.Parcelable

data class GameNumberConfigBean(
    val game_number_enum: String,  //游戏人数枚举
    val game_number_desc: String,  //游戏人数描述
    val game_number_sum: Int,  //游戏总人数数量
    var enable_type: Int = 1,  //游戏人数可用类型(1可用，2禁用)
    var count_config_dto_list: List<PeopleCountConfigBean>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(game_number_enum)
        parcel.writeString(game_number_desc)
        parcel.writeInt(game_number_sum)
        parcel.writeInt(enable_type)
        // The length goes first so the reader knows how many nested entries follow; an empty list
        // writes only a 0 and nothing after it.
        count_config_dto_list.run {
            parcel.writeInt(size)
            forEach {
                it.writeToParcel(parcel, 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameNumberConfigBean> {
        override fun createFromParcel(parcel: Parcel): GameNumberConfigBean {
            val game_number_enum = parcel.readString()!!
            val game_number_desc = parcel.readString()!!
            val game_number_sum = parcel.readInt()
            val enable_type = parcel.readInt()
            val size = parcel.readInt()
            return GameNumberConfigBean(
                game_number_enum, game_number_desc, game_number_sum, enable_type,
                ArrayList<PeopleCountConfigBean>(size).apply {
                    // Counts down from the stored size, so a size of 3 reads three entries in
                    // written order and a size of 0 adds none.
                    var index = size
                    while (index != 0) {
                        add(PeopleCountConfigBean.CREATOR.createFromParcel(parcel))
                        index -= 1
                    }
                }
            )
        }
        override fun newArray(size: Int): Array<GameNumberConfigBean?> {
            return arrayOfNulls(size)
        }
    }
}
