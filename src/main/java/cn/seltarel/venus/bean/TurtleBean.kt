package cn.seltarel.venus.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 海龟
 */
@Parcelize
data class TurtleBean(
        var room_id: Long,
        var game_id: Long,
        var pull_url: String = "",
        var bg_img: String? = "",
        var user_no: String,
        var name: String? = "",
        var conundrum: String?,
        var score: Double,
        var status: Int?,
        var start_time: String?,
        var players: List<PlayersBean>?,
        var labels: MutableList<String>
) : Parcelable
