/*
 * Holds first-recharge details (two optional titles, an optional gift list and a status) and
 * writes them to a Parcel so they can nest inside DiamondGoodBean. The writer and CREATOR share
 * one layout: each nullable field is prefixed by 1 or 0, the list by marker and size, and status
 * comes last.
 */
package cn.seltarel.venus.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * 首冲
 */
data class FirstCharge(
    // 内部标题
    val inner_title: Title?,
    // 外部标题
    val outer_title: Title?,
    // 首冲奖励
    val items: List<FirstChargeGift>?,
    // 首冲状态
    val status: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FirstCharge> {
            override fun createFromParcel(parcel: Parcel): FirstCharge {
                // Titles are looked up through parcelableCreator, while gifts use
                // FirstChargeGift.CREATOR directly. Both must consume exactly what the matching
                // writeToParcel produced, or every later read is misaligned.
                return FirstCharge(
                    if (parcel.readInt() != 0) parcelableCreator<Title>().createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) parcelableCreator<Title>().createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        ArrayList<FirstChargeGift>(size).apply {
                            repeat(size) {
                                add(FirstChargeGift.CREATOR.createFromParcel(parcel))
                            }
                        }
                    } else {
                        null
                    },
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<FirstCharge?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (inner_title != null) {
            parcel.writeInt(1)
            inner_title.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        if (outer_title != null) {
            parcel.writeInt(1)
            outer_title.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        if (items != null) {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            items.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }

        // status is written last, so it is read last. A mismatch in any earlier field shifts this
        // read onto the wrong bytes.
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }
}
