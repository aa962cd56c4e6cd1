/*
 * Holds a template's cover, numeric id, introduction and name, and makes it Parcelable so it can
 * travel in an Intent or Bundle. writeToParcel writes a string, then a long, then two strings, and
 * createFromParcel must read in exactly that order; any mismatch shifts every later value.
 */
package cn.seltarel.venus.bean

import android.os.Parcel
import android.os.Parcelable

class GameTemplateCommonBean(
    val cover: String = "",
    val id: Long,
    val introduce: String = "",
    val name: String = ""
) : Parcelable {

    /**
     * with(dest) returns the result of the last writeString, which is Unit and so matches the
     * required return type.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(cover)
        writeLong(id)
        writeString(introduce)
        writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GameTemplateCommonBean> {
        override fun createFromParcel(source: Parcel): GameTemplateCommonBean {
            return GameTemplateCommonBean(
                source.readString(),
                source.readLong(),
                source.readString(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<out GameTemplateCommonBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameTemplateCommonBean> = GameTemplateCommonBean.Creator()
    }
}
