package cn.seltarel.venus.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 最外层结构
 */
@Parcelize
class TrendListOverView(val page_index: Int,
                        val page_size: Int,
                        val total_page: Int,
                        val total: Int,
                        val timestamp: Long,
                        val has_next: Boolean,
                        val update_num: Int,
                        val content: List<TrendListInfoBean>?,
                        val ad_list: List<BannerBean>?) : Parcelable
