/*
 * Wraps a list of EasyDunAuditBean items, empty by default, in one parcelable request.
 */
package cn.seltarel.venus.bean.creator.comm

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RequestEasyDunAuditBean(
    val request_body_list: ArrayList<EasyDunAuditBean> = ArrayList()
) : Parcelable
