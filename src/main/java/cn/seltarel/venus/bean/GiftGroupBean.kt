/*
 * Describes a gift group with its tip text, background, completion flag, optional reward and
 * optional gift list, and flattens it into a Parcel. Each nullable nested value is written behind
 * a 0/1 presence marker, and the list also carries its size, so createFromParcel can read back the
 * same sequence field by field.
 */
package cn.seltarel.venus.bean

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class GiftGroupBean(
    val id: Long,
    val name: String,
    var amount_tip: String,
    var bg_url: String? = "",
    var complete: Boolean,
    val reward: Reward?,
    val group_gifts: ArrayList<GiftItemBean>?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(name)
        writeString(amount_tip)
        writeString(bg_url)
        // The boolean is stored as an int, 1 for true, and reading treats any nonzero value as
        // true.
        writeInt(if (complete) 1 else 0)
        if (reward == null) {
            writeInt(0)
        } else {
            writeInt(1)
            reward.writeToParcel(this, 0)
        }
        if (group_gifts == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The size goes before the items so the reader knows how many GiftItemBean entries to
            // decode; for example, two gifts write 1, 2, then both items.
            writeInt(group_gifts.size)
            group_gifts.forEach {
                it.writeToParcel(this, 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GiftGroupBean> {
        override fun createFromParcel(source: Parcel): GiftGroupBean {
            // Kotlin evaluates these arguments left to right, which keeps the reads in the same
            // order as the writes.
            return GiftGroupBean(
                source.readLong(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt() != 0,
                if (source.readInt() == 0) null else Reward.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else ArrayList<GiftItemBean>().apply {
                    source.readInt().let { size ->
                        repeat(size) {
                            add(GiftItemBean.CREATOR.createFromParcel(source))
                        }
                    }
                })
        }

        override fun newArray(size: Int): Array<out GiftGroupBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiftGroupBean> = GiftGroupBean.Creator()
    }
}
