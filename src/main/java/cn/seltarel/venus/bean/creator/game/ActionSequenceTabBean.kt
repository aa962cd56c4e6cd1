/*
 * Groups an action sequence and a wait sequence under one night_type as a parcelable value; both
 * sequences are non-null and have no defaults.
 */
package cn.seltarel.venus.bean.creator.game

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ActionSequenceTabBean(
    //夜晚序号
    var night_type: Int,
    //行动序
    var action_sequence_tab_dto: ActionSequenceBean,
    //待命序
    var wait_action_sequence_dto: WaitActionSequenceBean
) : Parcelable
