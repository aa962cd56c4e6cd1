/*
 * Carries the recommend page payload and flattens it into a Parcel for Android. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order. Nullable beans and lists go out behind
 * a 1/0 flag, while feeds and modes rely on writeParcelable and writeStringList to encode null
 * themselves.
 */
package cn.seltarel.venus.bean.home.recommend

import android.os.Parcel
import android.os.Parcelable

import cn.seltarel.venus.bean.BannerBean
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.NewComerPackage
import cn.seltarel.venus.bean.LantaRenListBean
import cn.seltarel.venus.bean.home.makefriend.BannersBean
import cn.seltarel.venus.bean.home.makefriend.RoomBean

import com.google.gson.annotations.SerializedName

data class RecommendBean(
    @SerializedName("auto_join_info") var autoJoinInfo: LantaRenListBean?,
    var banners: MutableList<BannersBean>?,
    var feeds: BasePageBean<RoomBean>?,
    var modes: MutableList<String>?,
    var ad_list: List<BannerBean>?,
    val new_comer_package: NewComerPackage? // 新人礼包
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The bean's own writeToParcel stores no class name, so the reader must call
        // LantaRenListBean.CREATOR rather than readParcelable.
        if (autoJoinInfo != null) {
            parcel.writeInt(1)
            autoJoinInfo?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (banners != null) {
            parcel.writeInt(1)
            parcel.writeInt(banners!!.size)
            banners!!.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
        // writeParcelable records the class name, so readParcelable needs a class loader that can
        // resolve the feed's class.
        parcel.writeParcelable(feeds, flags)
        parcel.writeStringList(modes)
        // Unlike banners, each ad goes through writeParcelable. Two ads write 1, 2, then two
        // class-named records, which are read back with readParcelable.
        if (ad_list != null) {
            parcel.writeInt(1)
            parcel.writeInt(ad_list!!.size)
            ad_list?.forEach { parcel.writeParcelable(it, flags) }
        } else {
            parcel.writeInt(0)
        }
        if (new_comer_package != null) {
            parcel.writeInt(1)
            new_comer_package.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecommendBean> {
        override fun createFromParcel(parcel: Parcel): RecommendBean {
            // Arguments are read left to right in the order the writes ran. A mismatch would shift
            // every later value.
            return RecommendBean(
                if (parcel.readInt() != 0) LantaRenListBean.CREATOR.createFromParcel(parcel) as LantaRenListBean else null,
                if (parcel.readInt() != 0) MutableList(parcel.readInt()) { BannersBean.CREATOR.createFromParcel(parcel) as BannersBean } else null,
                parcel.readParcelable(RecommendBean::class.java.classLoader),
                parcel.createStringArrayList(),
                if (parcel.readInt() != 0) List(parcel.readInt()) { parcel.readParcelable<BannerBean>(RecommendBean::class.java.classLoader) as BannerBean } else null,
                if (parcel.readInt() != 0) NewComerPackage.CREATOR.createFromParcel(parcel) as NewComerPackage else null
            )
        }

        override fun newArray(size: Int): Array<RecommendBean?> {
            return arrayOfNulls(size)
        }
    }
}
