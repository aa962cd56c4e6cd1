/*
 * Parcelable pairing of a required title and a nullable GuideItem list.
 */
package cn.seltarel.venus.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class StarGuideBean(
        val items: List<GuideItem>?,
        val title: String
) : Parcelable
