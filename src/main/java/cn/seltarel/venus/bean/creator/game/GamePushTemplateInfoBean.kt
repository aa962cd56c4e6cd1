/*
 * Carries one push template's fields between Android components by writing them to a Parcel in a
 * fixed order and rebuilding them by reading in that same order; the class is also Serializable.
 * Each list is written as its size followed by its elements. Author entries are written and read
 * through CreatorAuthorInfoBean's own parcel methods, so that class's layout becomes part of this
 * one's.
 */
package cn.seltarel.venus.bean.creator.game

import android.os.Parcel
import android.os.Parcelable

/**
 * 推送模板数据Bean
 */
data class GamePushTemplateInfoBean(
    var uid: Long = 0L,
    var template_cover: String = "",
    var template_name: String = "",
    var template_introduce: String = "",
    var labels: ArrayList<String?> = arrayListOf(),
    var update_item: String = "",
    var category_enum: String = "",
    var game_play_type_id: Long = 0L,
    var game_category_id: Long = 0L,
    var game_play_template_id: Long = 0L,
    var author_info_dto_list: ArrayList<CreatorAuthorInfoBean> = arrayListOf()
):Parcelable, java.io.Serializable{

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GamePushTemplateInfoBean> {
            // Reads in exactly the order writeToParcel writes, because a Parcel has no field
            // names; moving or adding a field on only one side shifts every later read.
            override fun createFromParcel(parcel: Parcel) = GamePushTemplateInfoBean(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                ArrayList<String?>().apply {
                    // The count written ahead of the labels tells the loop how many strings to
                    // read, and a count of 0 gives an empty list.
                    val readInt1 = parcel.readInt()
                    for (i in 0 until readInt1) {
                        add(parcel.readString())
                    }
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                ArrayList<CreatorAuthorInfoBean>().apply {
                    val readInt1 = parcel.readInt()
                    for (i in 0 until readInt1) {
                        // Each author reads its own fields from the shared parcel, leaving the
                        // position at the next author or at the end.
                        add(CreatorAuthorInfoBean.CREATOR.createFromParcel(parcel))
                    }
                },
            )
            override fun newArray(size: Int): Array<GamePushTemplateInfoBean?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeLong(uid)
        parcel.writeString(template_cover)
        parcel.writeString(template_name)
        parcel.writeString(template_introduce)
        // For example, labels ["a", null] writes 2, then "a", then a null string, which reads back
        // as a null entry.
        parcel.writeInt(labels.size)
        labels.forEach {
            parcel.writeString(it)
        }
        parcel.writeString(update_item)
        parcel.writeString(category_enum)
        parcel.writeLong(game_play_type_id)
        parcel.writeLong(game_category_id)
        parcel.writeLong(game_play_template_id)

        parcel.writeInt(author_info_dto_list.size)
        author_info_dto_list.forEach {
            // Nested writes get flags 0 rather than passing the caller's flags on.
            it.writeToParcel(parcel, 0)
        }
    }
    override fun describeContents(): Int = 0
}
