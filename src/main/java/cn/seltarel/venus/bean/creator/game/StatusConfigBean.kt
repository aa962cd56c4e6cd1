/*
 * Holds a status name and its display text and moves them through a Parcel as two strings, which
 * are read back in the order they are written.
 */
package cn.seltarel.venus.bean.creator.game

import android.os.Parcel
import android.os.Parcelable

data class StatusConfigBean(val status_name: String, val status_text: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            this.writeString(status_name)
            this.writeString(status_text)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StatusConfigBean> =
            object : Parcelable.Creator<StatusConfigBean> {
                // The first string read becomes status_name, so swapping the write order would
                // silently swap the two fields.
                override fun createFromParcel(source: Parcel): StatusConfigBean = StatusConfigBean(
                    source.readString()!!, source.readString()!!
                )

                override fun newArray(size: Int): Array<StatusConfigBean?> = arrayOfNulls(size)
            }
    }
}
