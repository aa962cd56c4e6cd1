/*
 * Holds a game's three enum strings plus optional push-template and extra-game details, and copies
 * them into and out of an Android Parcel. writeToParcel writes the strings first. Then, for each
 * nested bean, it writes an int flag (1 present, 0 absent), followed by that bean's own fields
 * when present. CREATOR.createFromParcel reads in exactly that order, so the two methods must
 * change together.
 */
package cn.seltarel.venus.bean.creator.game

import android.os.Parcel
import android.os.Parcelable

data class GameBasicInfoBean(
    var push_status_enum: String = "",  //游戏推广类型 枚举
    var game_category_enum: String = "",  //游戏分类 枚举
    var commit_status_enum: String = "",  //游戏状态 枚举
    var game_push_template_info_vo: GamePushTemplateInfoBean? = null,  // 游戏推广
    var blood_clock_tower_game_update_dto: BloodClockTowerGameUpdateBean? = null  // 血染钟楼  附加游戏
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(push_status_enum)
        parcel.writeString(game_category_enum)
        parcel.writeString(commit_status_enum)
        // The flag lets the reader tell a null bean apart from bytes that belong to the next
        // field; reordering these writes would misalign createFromParcel.
        if (game_push_template_info_vo != null){
            parcel.writeInt(1)
            game_push_template_info_vo!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (blood_clock_tower_game_update_dto != null){
            parcel.writeInt(1)
            blood_clock_tower_game_update_dto!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameBasicInfoBean> {
        override fun createFromParcel(parcel: Parcel): GameBasicInfoBean {
            // Strings are read with !!, so a parcel whose string slots hold null makes this throw
            // instead of returning a bean.
            return GameBasicInfoBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() != 0) GamePushTemplateInfoBean.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) BloodClockTowerGameUpdateBean.createFromParcel(parcel) else null
            )
        }
        override fun newArray(size: Int): Array<GameBasicInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
