/*
 * Pairs a data_type with its content as one parcelable audit item.
 */
package cn.seltarel.venus.bean.creator.comm

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class EasyDunAuditBean(
    var data_type: String,
    var content: String
) : Parcelable
