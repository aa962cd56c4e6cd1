/*
 * Carries the result shown after a game is published (a flag, prompt text, room info and an int
 * for friends) and moves it through an Android Parcel. writeToParcel and createFromParcel handle
 * the fields in the same order, with the nested StartSimpleInfoBean embedded in the middle.
 */
package cn.seltarel.venus.bean.creator.game

import android.os.Parcel
import android.os.Parcelable

/**
 * 游戏发布 成功返回后
 */
data class GamePublishSuccessBean(
    val new_star: Int, //新星球任务标识
    val pop_up_text: String,  //提示文字
    val start_simple_info: StartSimpleInfoBean,  //游戏房间信息
    val friends: Int  // 好友邀请
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(new_star)
        parcel.writeString(pop_up_text)
        // The nested bean is written inline with no presence flag, and the reader always expects
        // it there.
        start_simple_info.writeToParcel(parcel, 0)
        parcel.writeInt(friends)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GamePublishSuccessBean> {
        // 新星球 （创建）
        const val TYPE_PLANET_NEW_CREATE = 0

        override fun createFromParcel(parcel: Parcel): GamePublishSuccessBean {
            return GamePublishSuccessBean(
                parcel.readInt(),
                parcel.readString()!!,
                StartSimpleInfoBean.CREATOR.createFromParcel(parcel),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GamePublishSuccessBean?> {
            return arrayOfNulls(size)
        }
    }
}
