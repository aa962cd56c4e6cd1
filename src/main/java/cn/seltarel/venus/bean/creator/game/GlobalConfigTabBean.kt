/*
 * Packs a global configuration, made of a list of status entries and a list of game number
 * configs, into an Android Parcel and rebuilds it. writeToParcel writes each list as a count
 * followed by its elements. CREATOR reads them back in the same order, so the status list must
 * come first on both sides.
 */
package cn.seltarel.venus.bean.creator.game

import android.os.Parcel
import android.os.Parcelable

data class GlobalConfigTabBean(
    var status_config_dto_list: ArrayList<StatusConfigBean>,//所有状态
    var game_number_config_dto_list: ArrayList<GameNumberConfigBean>//所有板子

) :
    Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // dest is nullable in the signature but is dereferenced with !!, so a null parcel throws
        // here before anything is written.
        dest!!.writeInt(status_config_dto_list.size)
        status_config_dto_list.forEach {
            // Nested elements are written with flags 0 rather than the incoming flags.
            it.writeToParcel(dest, 0);
        }
        dest.writeInt(game_number_config_dto_list.size)
        game_number_config_dto_list.forEach {
            it.writeToParcel(dest, 0);
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GlobalConfigTabBean> =
            object : Parcelable.Creator<GlobalConfigTabBean> {
                override fun createFromParcel(source: Parcel): GlobalConfigTabBean {
                    val statusConfigBeans = arrayListOf<StatusConfigBean>()
                    // The loop runs once per counted entry, so a count of 3 reads three entries. A
                    // count of 0 gives the empty range 1..0 and leaves the list empty.
                    for (i in 1..source.readInt()) {
                        statusConfigBeans.add(StatusConfigBean.CREATOR.createFromParcel(source))
                    }
                    val gameNumberConfigBeans = arrayListOf<GameNumberConfigBean>()
                    // This count is read only after every status entry has been consumed, which is
                    // why the write order above matters.
                    for (i in 1..source.readInt()) {
                        gameNumberConfigBeans.add(
                            GameNumberConfigBean.CREATOR.createFromParcel(
                                source
                            )
                        )
                    }
                    return GlobalConfigTabBean(
                        statusConfigBeans,
                        gameNumberConfigBeans
                    )
                }

                override fun newArray(size: Int): Array<GlobalConfigTabBean?> = arrayOfNulls(size)
            }
    }
}
