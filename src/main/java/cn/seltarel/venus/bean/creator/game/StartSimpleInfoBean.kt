/*
 * Carries a short summary made of an id, a name, an avatar and an apply mode through a Parcel.
 * writeToParcel and the creator walk the fields in the same order: long, string, string, int. Any
 * change to one side must be mirrored on the other.
 */
package cn.seltarel.venus.bean.creator.game

import android.os.Parcel
import android.os.Parcelable

data class StartSimpleInfoBean(
    val star_id: Long,
    val star_name: String,
    val star_avatar: String,
    val apply_mode: Int//游戏类型1：快速游戏  2：发车游戏
) :
    Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            this.writeLong(star_id)
            this.writeString(star_name)
            this.writeString(star_avatar)
            this.writeInt(apply_mode)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StartSimpleInfoBean> =
            object : Parcelable.Creator<StartSimpleInfoBean> {
                override fun createFromParcel(source: Parcel): StartSimpleInfoBean =
                    StartSimpleInfoBean(
                        source.readLong(),
                        source.readString()!!,
                        source.readString()!!,
                        source.readInt()
                    )

                override fun newArray(size: Int): Array<StartSimpleInfoBean?> = arrayOfNulls(size)
            }
    }
}
