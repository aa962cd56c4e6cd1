/*
 * Describes one diamond product on sale and carries it between Android components as a Parcel.
 * writeToParcel and CREATOR.createFromParcel must stay in lockstep: fields go out and come back in
 * constructor order, so any added, removed or reordered field has to change on both sides.
 */
package cn.seltarel.venus.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 钻石商品
 */
data class DiamondGoodBean(
    // 钻石
    val diamonds: Int,
    // ID
    val id: Long,
    // 商品名称
    val name: String,
    // 展示的价格
    val price_show: String,
    // 是否选中
    var selected: Boolean = false,
    // 折扣
    val discount: String?,
    // 打骨折后的钻石数
    val discount_diamond: String?,
    // 打骨折前的钻石数
    val origin_diamond: String?,
    // 优惠剩余时间，单位秒
    var discount_left_seconds: Int,
    // 首冲
    val first_charge: FirstCharge?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DiamondGoodBean> {
            override fun createFromParcel(parcel: Parcel): DiamondGoodBean {
                // Reads the values back in the same order writeToParcel wrote them. name and
                // price_show are non-null, so a null string at those positions throws here instead
                // of building a bean.
                return DiamondGoodBean(
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    if (parcel.readInt() != 0) FirstCharge.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<DiamondGoodBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(diamonds)
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(price_show)
        // selected is written as the int 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeString(discount)
        parcel.writeString(discount_diamond)
        parcel.writeString(origin_diamond)
        parcel.writeInt(discount_left_seconds)
        // A presence marker comes before the nullable nested object: 1 followed by its fields, or
        // only 0. The reader checks this marker before calling FirstCharge.CREATOR.
        if (first_charge != null) {
            parcel.writeInt(1)
            first_charge.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
