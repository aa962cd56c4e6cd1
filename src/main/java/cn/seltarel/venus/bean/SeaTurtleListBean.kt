/*
 * Holds one page of turtle results along with their labels and ads, and writes it to and reads it
 * from an Android Parcel by hand. writeToParcel and CREATOR.createFromParcel must stay in
 * lockstep. Fields go in the order content, page_index, page_size, has_next, degrees, ad_list.
 * Each list starts with a 1/0 presence flag and, when present, its size. Changing one side without
 * the other would shift every later field.
 */
package cn.seltarel.venus.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * 海龟列表信息
 */
data class SeaTurtleListBean(
        var content: ArrayList<TurtleBean>?,
        var page_index: Int,
        var page_size: Int,
        var has_next: Boolean,
        var degrees: List<TypeLabelBean>?,
        var ad_list: List<BannerBean>?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * A null list writes only 0, while a list of two items writes 1, then 2, then the two item
     * bodies.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (content != null) {
            dest.writeInt(1)
            dest.writeInt(content!!.size)
            content!!.forEach {
                // Items are written without a class name, so the reader must call TurtleBean's
                // creator directly.
                it.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(page_index)
        dest.writeInt(page_size)
        // The flag is read back with != 0, so only the 1/0 convention matters here.
        dest.writeInt((if (has_next) 1 else 0))

        if (degrees != null) {
            dest.writeInt(1)
            dest.writeInt(degrees!!.size)
            degrees!!.forEach {
                it.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }

        if (ad_list != null) {
            dest.writeInt(1)
            dest.writeInt(ad_list!!.size)
            ad_list!!.forEach {
                // Banners go through writeParcelable, which also records their class, so the
                // reader must use readParcelable to match.
                dest.writeParcelable(it, flags)
            }
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SeaTurtleListBean> {
            override fun createFromParcel(source: Parcel): SeaTurtleListBean {
                val content = if (source.readInt() != 0) {
                    val size1 = source.readInt()
                    ArrayList<TurtleBean>(size1).apply {
                        // The loop counts down from the stored size, reading one item per pass; a
                        // size of 0 gives an empty list rather than null.
                        var i = size1
                        while (i != 0) {
                            add(parcelableCreator<TurtleBean>().createFromParcel(source) as TurtleBean)
                            i--
                        }
                    }
                } else {
                    null
                }

                val page_index = source.readInt()
                val page_size = source.readInt()
                val has_next = if (source.readInt() != 0) true else false

                val degrees = if (source.readInt() != 0) {
                    val size2 = source.readInt()
                    ArrayList<TypeLabelBean>(size2).apply {
                        var i = size2
                        while (i != 0) {
                            add(TypeLabelBean.CREATOR.createFromParcel(source) as TypeLabelBean)
                            i--
                        }
                    }
                } else {
                    null
                }

                // The class loader of this class resolves the banner class name that
                // writeParcelable recorded.
                var ad_list = if (source.readInt() != 0) {
                    val size3 = source.readInt()
                    ArrayList<BannerBean>(size3).apply {
                        var i = size3
                        while (i != 0) {
                            add(source.readParcelable<BannerBean>(SeaTurtleListBean::class.java.classLoader) as BannerBean)
                            i--
                        }
                    }
                } else {
                    null
                }
                return SeaTurtleListBean(content, page_index, page_size, has_next, degrees, ad_list)
            }

            override fun newArray(size: Int): Array<SeaTurtleListBean?> = arrayOfNulls(size)
        }
    }
}
