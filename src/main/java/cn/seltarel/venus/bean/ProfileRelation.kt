/*
 * Follow, mutual-follow, friend, distance and chat flags for a profile, parcelable through
 * @Parcelize.
 */
package cn.seltarel.venus.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Only attention is var, so it can change without copying the object.
 */
@Parcelize
data class ProfileRelation(
        /**是否关注*/
        var attention: Boolean,
        /**是否互关*/
        val attention_relation: String,
        /**是否好友*/
        val friend: Int,

        val distance: String?,

        val can_chat: Boolean
) : Parcelable
