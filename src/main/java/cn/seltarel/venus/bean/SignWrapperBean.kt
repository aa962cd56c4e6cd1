/*
 * Wraps today's SignBean and the list of days in one Parcelable. Each nullable part is written
 * after an int presence flag, and SignBean's own parcel code writes each element inline.
 */
package cn.seltarel.venus.bean

import android.os.Parcel
import android.os.Parcelable

data class SignWrapperBean(
    val today: SignBean?,
    val days: List<SignBean>?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.apply {
            // Writes flag 1 and then today's fields, or only flag 0 when today is null, so the
            // reader knows whether to expect a SignBean.
            today?.run {
                writeInt(1)
                writeToParcel(parcel, 0)
            } ?: run {
                writeInt(0)
            }

            // Writes days as flag 1, then the size, then each element. A null list writes only
            // flag 0.
            days?.run {
                writeInt(1)
                writeInt(size)
                forEach {
                    it.writeToParcel(parcel, 0)
                }
            } ?: run {
                writeInt(0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignWrapperBean> =
            object : Parcelable.Creator<SignWrapperBean> {
                override fun createFromParcel(source: Parcel): SignWrapperBean {
                    return with(source) {
                        SignWrapperBean(
                            if (0 != readInt()) SignBean.CREATOR.createFromParcel(this) else null,
                            if (0 != readInt()) arrayListOf<SignBean>().apply {
                                var len = readInt()
                                // Counts len down to zero. For example, flag 1 with size 0 gives
                                // an empty list, not null.
                                while (len != 0) {
                                    add(SignBean.CREATOR.createFromParcel(source))
                                    len--
                                }
                            } else null,
                        )
                    }
                }

                override fun newArray(size: Int): Array<SignWrapperBean?> = arrayOfNulls(size)
            }
    }
}
