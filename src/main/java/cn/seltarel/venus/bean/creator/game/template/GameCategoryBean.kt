/*
 * Describes one game category by id, enum name and optional title, cover, content and
 * introduction, and is Parcelable so it can pass between Android components. writeToParcel and the
 * Creator share one field order, a long id followed by five strings, and must stay in step.
 */
package cn.seltarel.venus.bean.creator.game.template

import android.os.Parcel
import android.os.Parcelable

/**
 * 游戏文件夹数据
 *
 * @property game_category_id    游戏分类ID
 * @property game_category_enum  游戏分类枚举
 * @property game_cover      游戏封面
 * @property game_name   游戏标题
 * @property game_content        游戏玩法数据
 * @property game_introduce        游戏介绍
 */
data class GameCategoryBean(
    val game_category_id: Long,
    val game_category_enum: String,
    val game_name: String?,
    val game_cover: String?,
    val game_content: String?,
    val game_introduce: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameCategoryBean> = Creator()
    }

    class Creator : Parcelable.Creator<GameCategoryBean> {
        override fun createFromParcel(source: Parcel) = GameCategoryBean(
            source.readLong(),
            source.readString()!!,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
        )

        override fun newArray(size: Int): Array<GameCategoryBean?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(game_category_id)
        dest.writeString(game_category_enum)
        dest.writeString(game_name)
        dest.writeString(game_cover)
        dest.writeString(game_content)
        dest.writeString(game_introduce)
    }
}
