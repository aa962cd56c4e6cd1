/*
 * Moves an optional list of identity entries through a Parcel and, unlike RoleTabBean, keeps a
 * null list apart from an empty one. writeToParcel writes a presence flag, and for a present list
 * it then writes the size and the entries. The creator reads the flag first and reads a size only
 * when the flag is nonzero.
 */
package cn.seltarel.venus.bean.creator.game

import android.os.Parcel
import android.os.Parcelable

data class WaitActionSequenceBean(
    var game_temp_identity_dto_list: ArrayList<GameTempIdentityBean>? = arrayListOf()
) :
    Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // 1 marks a present list, 0 a null one
        game_temp_identity_dto_list?.let {
            dest!!.writeInt(1)
            dest.writeInt(it.size)
            it.forEach {
                it.writeToParcel(dest, 0);
            }
        } ?: dest!!.writeInt(0)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WaitActionSequenceBean> =
            object : Parcelable.Creator<WaitActionSequenceBean> {
                override fun createFromParcel(source: Parcel): WaitActionSequenceBean {
                    // Because this starts as null, a flag of 0 yields a bean whose list is null,
                    // not the empty default of the constructor.
                    var gameTempIdentityBeans: ArrayList<GameTempIdentityBean>? = null
                    // Any nonzero flag counts as present. For example, a stream holding 1 and then
                    // 2 reads two entries, while 1 and then 0 yields an empty but non-null list.
                    if (source.readInt() != 0) {
                        gameTempIdentityBeans = arrayListOf<GameTempIdentityBean>()
                        val size=source.readInt()
                        for (i in 1..size) {
                            gameTempIdentityBeans.add(
                                GameTempIdentityBean.CREATOR.createFromParcel(
                                    source
                                )
                            )
                        }
                    }
                    return WaitActionSequenceBean(
                        gameTempIdentityBeans
                    )
                }

                override fun newArray(size: Int): Array<WaitActionSequenceBean?> = arrayOfNulls(size)
            }
    }
}
