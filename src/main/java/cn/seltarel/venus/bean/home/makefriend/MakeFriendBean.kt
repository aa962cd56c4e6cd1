/*
 * Holds the friend-making home payload, with some JSON keys mapped to Kotlin names through Gson's
 * SerializedName. It implements Parcelable so it can be passed between Android components.
 * writeToParcel and CREATOR.createFromParcel must use the same field order: autoJoinInfo, banners,
 * cardStatus, feedTypes, feeds, modes, hasNext. The parcel has no field tags, so adding, removing
 * or reordering a field in one method without the other shifts every later read.
 */
package cn.seltarel.venus.bean.home.makefriend

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

import cn.seltarel.venus.bean.LantaRenListBean

import com.google.gson.annotations.SerializedName

data class MakeFriendBean(
    @SerializedName("auto_join_info")
    var autoJoinInfo: LantaRenListBean?,
    var banners: List<BannersBean>?,
    @SerializedName("card_status")
    var cardStatus: String = "",
    @SerializedName("feed_types")
    var feedTypes: List<FeedTypesBean>?,
    var feeds: ArrayList<FeedsBean>?,
    var modes: List<String>?,
    @SerializedName("has_next")
    var hasNext: Boolean = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Creator<MakeFriendBean> = object : Creator<MakeFriendBean> {
            override fun createFromParcel(source: Parcel): MakeFriendBean {
                // Reads the flag written by writeToParcel: 1 means a nested LantaRenListBean
                // follows, and 0 means nothing follows and the field becomes null.
                val autoJoinInfo = if (source.readInt() != 0) {
                    LantaRenListBean.CREATOR.createFromParcel(source)
                } else {
                    null
                }
                val banners = if (source.readInt() != 0) {
                    // The count is read only after a flag of 1. For example, flag 1 and count 3
                    // read three BannersBean records. An empty list is written as flag 1 and count
                    // 0, so it comes back empty, not null.
                    val count = source.readInt()
                    val list: ArrayList<BannersBean> = ArrayList(count)
                    for (i in 0 until count) {
                        list += BannersBean.CREATOR.createFromParcel(source)
                    }
                    list
                } else {
                    null
                }
                // cardStatus is a non-null property written with writeString, so its slot normally
                // holds a string. A parcel carrying null here would throw at the !!.
                val cardStatus = source.readString()!!
                val feedTypes = if (source.readInt() != 0) {
                    val count = source.readInt()
                    val list: ArrayList<FeedTypesBean> = ArrayList(count)
                    for (i in 0 until count) {
                        list += FeedTypesBean.CREATOR.createFromParcel(source)
                    }
                    list
                } else {
                    null
                }
                val feeds = if (source.readInt() != 0) {
                    val count = source.readInt()
                    val list: ArrayList<FeedsBean> = ArrayList(count)
                    for (i in 0 until count) {
                        list += FeedsBean.CREATOR.createFromParcel(source)
                    }
                    list
                } else {
                    null
                }
                // Pairs with writeStringList, which records null itself, so modes needs no
                // separate presence flag.
                val modes = source.createStringArrayList()
                // hasNext was written as 1 or 0, so any non-zero value reads as true.
                val hasNext = source.readInt() != 0
                return MakeFriendBean(
                    autoJoinInfo,
                    banners,
                    cardStatus,
                    feedTypes,
                    feeds,
                    modes,
                    hasNext
                )
            }

            override fun newArray(size: Int): Array<MakeFriendBean?> {
                // The array starts filled with nulls, which is why the element type is nullable.
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0
    }

    // Nullable values are preceded by a presence flag; lists also by their size.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (autoJoinInfo != null) {
            val value = 1
            dest.writeInt(value)
            // Nested beans are written with flags 0 rather than the incoming flags value.
            autoJoinInfo!!.writeToParcel(dest, 0)
        } else {
            val value = 0
            dest.writeInt(value)
        }
        if (banners != null) {
            val value = 1
            dest.writeInt(value)
            // The size is written before the elements, and the reader creates exactly that many.
            // The element count must match it, or every later field is read from the wrong
            // position.
            val size = banners!!.size
            dest.writeInt(size)
            for (banner in banners!!) {
                banner.writeToParcel(dest, 0)
            }
        } else {
            val value = 0
            dest.writeInt(value)
        }
        // Written without a presence flag, because the matching read expects a string in this
        // slot.
        dest.writeString(cardStatus)
        if (feedTypes != null) {
            val value = 1
            dest.writeInt(value)
            val size = feedTypes!!.size
            dest.writeInt(size)
            for (feedType in feedTypes!!) {
                feedType.writeToParcel(dest, 0)
            }
        } else {
            val value = 0
            dest.writeInt(value)
        }
        if (feeds != null) {
            val value = 1
            dest.writeInt(value)
            val size = feeds!!.size
            dest.writeInt(size)
            for (feed in feeds!!) {
                feed.writeToParcel(dest, 0)
            }
        } else {
            val value = 0
            dest.writeInt(value)
        }
        dest.writeStringList(modes)
        // Stored as an int because the reader decodes it with readInt() != 0.
        if (hasNext) {
            val value = 1
            dest.writeInt(value)
        } else {
            val value = 0
            dest.writeInt(value)
        }
    }
}
