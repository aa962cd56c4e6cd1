/*
 * Binds seats for a seat picker: occupied seats show the user's avatar, empty ones show a join
 * button, and every seat gets a label from getSeatLabel and a selection marker. convert does the
 * full bind. Notifying an item with the payload "REFRESH_SELECT" makes convertPayloads redraw only
 * the marker.
 */
package cn.seltarel.venus.message.lantaren.adapter

import android.annotation.SuppressLint
import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.common.view.AvatarView
import cn.seltarel.im.lantaren.model.LantaRenSeat
import cn.seltarel.venus.R
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 房间麦位选择
 */
class LantaRenSeatSelectAdapter protected constructor() :
    BaseQuickAdapter<LantaRenSeat, DefaultViewHolder>(0) {

    companion object

    @SuppressLint("SetTextI18n")
    override fun convertPayloads(
        helper: DefaultViewHolder,
        seat: LantaRenSeat?,
        payloads: MutableList<Any>
    ) {
        super.convertPayloads(helper, seat, payloads)
        payloads.forEach {
            // In this library setGone(id, true) makes the view visible, so the marker shows when
            // seat.select is true; a repeated payload just applies the same state again.
            if (it == "REFRESH_SELECT" && seat != null) {
                //是否显示选中框
                if (seat.select) {
                    helper.setGone(R.id.se_position, true)
                } else {
                    helper.setGone(R.id.se_position, false)
                }
            }
        }
    }

    /**
     * Negative indexes give an empty label, 0 gives the host label, and any other index is
     * numbered, e.g. 3 gives "3号麦位".
     */
    fun getSeatLabel(index: Int): String {
        return when {
            index < 0 -> {
                ""
            }
            index == 0 -> {
                "主持"
            }
            else -> {
                "${index}号麦位"
            }
        }
    }

    override fun convert(viewHolder: DefaultViewHolder, seat: LantaRenSeat) {
        val user = seat.user
        //设置头像
        val avatarView = viewHolder.getView<AvatarView>(R.id.iv_avatar)
        if (seat.isOn()) {
            viewHolder.setVisible(R.id.iv_avatar, true)
                //移除播放音频动画
                .setVisible(R.id.iv_avatar_audio, false)
                .setText(R.id.tv_nick, getSeatLabel(seat.index))
                .setGone(R.id.roomMemSet, false)
            // A seat without a user falls back to an empty avatar URL.
            val headImg = user?.avatar ?: ""
            avatarView.loadAvatar(headImg, "")
        } else {
            // setVisible(false) makes the avatar invisible rather than gone, so it keeps its
            // layout space while the join button is shown.
            viewHolder.setVisible(R.id.iv_avatar, false)
                .setVisible(R.id.iv_avatar_audio, false)
                .setText(R.id.tv_nick, getSeatLabel(seat.index))
                .setVisible(R.id.roomMemSet, true)
                .setImageResource(R.id.roomMemSet, R.drawable.chat_room_up_instantly)
        }
        //是否显示选中框
        if (seat.select) {
            viewHolder.setGone(R.id.se_position, true)
        } else {
            viewHolder.setGone(R.id.se_position, false)
        }

        // The join button and the avatar both report taps to the item child click listener,
        // whether or not the seat is occupied.
        viewHolder.addOnClickListener(R.id.roomMemSet, R.id.iv_avatar)
    }

}
