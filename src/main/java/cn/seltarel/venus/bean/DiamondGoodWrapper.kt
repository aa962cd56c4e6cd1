/*
 * Bundles a diamond count, the product list, banners, a default product id, a recharge tip and
 * string-keyed channel entries, and flattens them into a Parcel. Each nullable member is written
 * as a 1 or 0 presence marker, and each collection as marker, size, then items. This lets CREATOR
 * rebuild the object field by field in the same sequence. A change to either writeToParcel or
 * CREATOR must be mirrored on the other.
 */
package cn.seltarel.venus.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 钻石商品列表
 */
data class DiamondGoodWrapper(
    // 钻石数量
    val diamond: Int,
    // 钻石商品
    val goods: List<DiamondGoodBean>?,
    // 广告列表
    val ad_list: List<BannerBean>?,
    // 默认选中的商品id
    val default_goods_id: Long,
    // 充值提示
    val charge_remind_tip: ChargeRemindTipBean?,
    // 渠道所对应的活动
    val trade_channel_actives: Map<String, ChannelActives>?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DiamondGoodWrapper> {
            override fun createFromParcel(parcel: Parcel): DiamondGoodWrapper {
                return DiamondGoodWrapper(
                    parcel.readInt(),

                    if (parcel.readInt() != 0) {
                        // The list is sized in advance and filled with exactly size beans. An
                        // empty list (marker 1, size 0) comes back as an empty list, which stays
                        // distinct from null (marker 0).
                        val size = parcel.readInt()
                        ArrayList<DiamondGoodBean>(size).apply {
                            repeat(size) {
                                add(DiamondGoodBean.CREATOR.createFromParcel(parcel))
                            }
                        }
                    } else {
                        null
                    },

                    if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        ArrayList<BannerBean>(size).apply {
                            repeat(size) {
                                // Banners were written with writeParcelable, which records the
                                // class name, so they are read back through readParcelable with
                                // this class's loader. The !! throws if a null entry is read.
                                add(parcel.readParcelable(DiamondGoodWrapper::class.java.classLoader)!!)
                            }
                        }
                    } else {
                        null
                    },

                    parcel.readLong(),

                    if (parcel.readInt() != 0) {
                        ChargeRemindTipBean.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    },

                    if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        // LinkedHashMap keeps entries in the order they were read, which is the
                        // iteration order of the map that was written.
                        LinkedHashMap<String, ChannelActives>(size).apply {
                            repeat(size) {
                                put(parcel.readString()!!, ChannelActives.CREATOR.createFromParcel(parcel))
                            }
                        }
                    } else {
                        null
                    }
                )
            }

            override fun newArray(size: Int): Array<DiamondGoodWrapper?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(diamond)

        // For example, two goods write 1, then 2, then each bean's own fields back to back. Null
        // goods write only 0.
        if (goods != null) {
            parcel.writeInt(1)
            parcel.writeInt(goods.size)
            goods.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }

        if (ad_list != null) {
            parcel.writeInt(1)
            parcel.writeInt(ad_list.size)
            ad_list.forEach { parcel.writeParcelable(it, flags) }
        } else {
            parcel.writeInt(0)
        }

        parcel.writeLong(default_goods_id)

        if (charge_remind_tip != null) {
            parcel.writeInt(1)
            charge_remind_tip.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        // Each entry is its key string followed directly by the value's fields, which matches the
        // readString and put pair in the reader.
        if (trade_channel_actives != null) {
            parcel.writeInt(1)
            parcel.writeInt(trade_channel_actives.size)
            trade_channel_actives.forEach {
                parcel.writeString(it.key)
                it.value.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
