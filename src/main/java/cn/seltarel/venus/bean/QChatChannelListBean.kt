/*
 * Parcelable category with a title and a nullable ListBean list, selected by default.
 */
package cn.seltarel.venus.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Every field has a default, so it can be built with no arguments.
 */
@Parcelize
data class QChatChannelListBean(
    var category_id: Long = 0,
    var title: String = "",
    var list: MutableList<ListBean>? = null,
    var isSelect: Boolean = true
) : Parcelable
