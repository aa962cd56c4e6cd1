/*
 * Carries four text fields for one entry and makes it Parcelable so Android can pass it between
 * components. writeToParcel writes icon, title, type and url in that order, and the Creator reads
 * them back in that same order, so the two must change together.
 */
package cn.seltarel.venus.bean

import android.os.Parcel
import android.os.Parcelable

data class FunctionItem(
    val icon: String = "",
    val title: String = "",
    val type: String = "",
    val url: String = ""
) : Parcelable {

    class Creator : Parcelable.Creator<FunctionItem> {
        override fun createFromParcel(source: Parcel): FunctionItem {
            return FunctionItem(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<out FunctionItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android finds this static CREATOR by name to rebuild instances, and JvmField exposes it
         * as a plain Java field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FunctionItem> = FunctionItem.Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(icon)
            writeString(title)
            writeString(type)
            writeString(url)
        }
    }
}
