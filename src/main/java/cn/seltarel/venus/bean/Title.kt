/*
 * Parcelable title: optional content text plus optional HighLightBean highlight data, both
 * read-only.
 */
package cn.seltarel.venus.bean

import android.os.Parcelable
import cn.seltarel.common.bean.HighLightBean
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Title(
        val content: String?,
        val hl_text: HighLightBean?
) : Parcelable
