/*
 * Carries one page of a list through an Android Parcel: the items, the page index and size, a
 * has-next flag, and optional degree labels and banner ads. writeToParcel and
 * CREATOR.createFromParcel walk these fields in the same order. The layout is positional, so any
 * change on one side must be mirrored on the other.
 */
package cn.seltarel.venus.bean.home.playground

import android.os.Parcel
import android.os.Parcelable
import cn.seltarel.venus.bean.BannerBean
import cn.seltarel.venus.bean.TypeLabelBean

/**
 * 海龟列表分页数据bean
 */
data class SeaTurtleListBean(
    var content: ArrayList<TurtleBean>?,
    var page_index: Int,
    var page_size: Int,
    var has_next: Boolean,
    var degrees: List<TypeLabelBean>?,
    var ad_list: List<BannerBean>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // 每个列表先写入是否为空的标记(1/0)，非空时再写入长度和元素
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        val content = this@SeaTurtleListBean.content
        if (content != null) {
            writeInt(1)
            writeInt(content.size)
            for (bean in content) {
                // Items are written inline, with no class name, so the reader must call
                // TurtleBean.CREATOR directly instead of readParcelable.
                bean.writeToParcel(this, 0)
            }
        } else {
            writeInt(0)
        }
        writeInt(page_index)
        writeInt(page_size)
        // True is stored as 1 and false as 0, and the reader treats any nonzero int as true.
        writeInt(if (has_next) 1 else 0)
        val degrees = this@SeaTurtleListBean.degrees
        if (degrees != null) {
            writeInt(1)
            writeInt(degrees.size)
            for (bean in degrees) {
                bean.writeToParcel(this, 0)
            }
        } else {
            writeInt(0)
        }
        val adList = this@SeaTurtleListBean.ad_list
        if (adList != null) {
            writeInt(1)
            writeInt(adList.size)
            for (bean in adList) {
                // Unlike the inline items above, ads use writeParcelable, which also records the
                // class name, so the reader needs a class loader to resolve each ad.
                writeParcelable(bean, flags)
            }
        } else {
            writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<SeaTurtleListBean> {
        override fun createFromParcel(parcel: Parcel): SeaTurtleListBean = with(parcel) {
            // For example, a content list of 3 items appears as 1, then 3, then three items, while
            // a null list is a single 0 and skips the loop.
            val content = if (readInt() != 0) {
                val size = readInt()
                val list = ArrayList<TurtleBean>(size)
                repeat(size) {
                    list.add(TurtleBean.CREATOR.createFromParcel(this) as TurtleBean)
                }
                list
            } else {
                null
            }
            val pageIndex = readInt()
            val pageSize = readInt()
            val hasNext = readInt() != 0
            val degrees = if (readInt() != 0) {
                val size = readInt()
                val list = ArrayList<TypeLabelBean>(size)
                repeat(size) {
                    list.add(TypeLabelBean.CREATOR.createFromParcel(this) as TypeLabelBean)
                }
                list
            } else {
                null
            }
            val adList = if (readInt() != 0) {
                val size = readInt()
                val list = ArrayList<BannerBean>(size)
                repeat(size) {
                    list.add(readParcelable<BannerBean>(SeaTurtleListBean::class.java.classLoader) as BannerBean)
                }
                list
            } else {
                null
            }
            SeaTurtleListBean(content, pageIndex, pageSize, hasNext, degrees, adList)
        }

        override fun newArray(size: Int): Array<SeaTurtleListBean?> {
            return arrayOfNulls(size)
        }
    }
}
