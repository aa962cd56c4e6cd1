/*
 * Binds one seat cell of a room list from a LantaRenSeat and the game state in BloodGameManager.
 * bindSeat sets the label, name, owner mark, avatar, lock or mic icon, tip, death and vote marks
 * and up to two role tags, and the role for the seat index decides most of them. Which role is
 * shown depends on whether the local user holds the host seat. updateVolumeAnim touches only the
 * speaking indicator, driven by seat.volume.
 */
package app.lantaren.room

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.account.AccountManager
import app.blood.BloodGameManager
import app.blood.BloodIconIds
import app.chat.helper.createTipParams
import app.image.GlobalConfig
import cn.seltarel.im.lantaren.model.LantaRenSeat
import cn.seltarel.im.lantaren.model.LantaRenSeatUser
import cn.seltarel.venus.R
import com.chad.library.adapter.base.BaseViewHolder

object SeatViewBinder {

    fun bindSeat(context: Context, viewHolder: BaseViewHolder, seat: LantaRenSeat, roomType: Int) {
        val lantaRenSeatUser: LantaRenSeatUser? = seat.user
        val lantaRenSeatIndex = viewHolder.getView<TextView>(R.id.f_seat_index)
        if (lantaRenSeatIndex != null) {
            // Seat 0 gets no label and its label view is hidden; any other seat shows roomType as
            // its text, not its index.
            lantaRenSeatIndex.text = if (seat.index == 0) "" else roomType.toString()
            lantaRenSeatIndex.visibility = if (seat.index == 0) View.GONE else View.VISIBLE
        }
        viewHolder.getView<TextView>(R.id.name_tv).text = lantaRenSeatUser?.nick ?: "上麦"
        // The owner mark's flag is true only for an occupied seat whose uid equals the logged-in
        // account's uid.
        viewHolder.setGone(R.id.f_seat_user_owner, lantaRenSeatUser != null && lantaRenSeatUser.uid == AccountManager.getUid())
        val lantaRenLockIv = viewHolder.getView<ImageView>(R.id.f_room_lock)
        val lantaRenUserAvatar = viewHolder.getView<ImageView>(R.id.f_room_user_avatar)
        when {
            // Avatars load only for a user with a non-zero uid; otherwise the image is cleared so
            // a reused holder keeps no earlier avatar.
            lantaRenSeatUser != null && lantaRenSeatUser.uid != 0L -> GlobalConfig.getInstance().loadUrlWithOptions(context, lantaRenUserAvatar, lantaRenSeatUser.avatar, createTipParams())
            else -> lantaRenUserAvatar.setImageResource(0)
        }

        //stop the volume animation of a silent seat
        if (seat.volume == 0) {
            viewHolder.getView<View>(R.id.f_seat_volume_layout).visibility = View.GONE
            val animation = viewHolder.getView<ImageView>(R.id.f_seat_volume)
            // Only an AnimationDrawable has frames to stop; the drawable is then dropped either
            // way, which makes updateVolumeAnim set the animation again later.
            val background = animation.drawable
            if (background is AnimationDrawable) {
                background.stop()
            }
            animation.setImageResource(0) //remove frame anim
        }

        val mikeRole = BloodGameManager.getMikeRole(seat.index)

        // The first match wins: a seat with status 2 shows the lock icon even if its role has
        // died, though the death mark's flag below still follows the role.
        when {
            seat.status == 2 -> {
                lantaRenLockIv.setImageResource(R.drawable.f_room_lock)
            }
            mikeRole != null && mikeRole.died -> {
                showDeadState(context, viewHolder)
            }
            // An empty seat that still has a role shows the waiting tip when game progress pg is
            // 2, and otherwise gets the default open-mic icon with the tip hidden.
            mikeRole != null && lantaRenSeatUser == null -> {
                val pro = BloodGameManager.gameProgress
                when {
                    pro != null && pro.pg == 2 -> {
                        showWaitingText(context, viewHolder)
                    }
                    else -> {
                        lantaRenLockIv.setImageResource(R.drawable.f_room_mic_open)
                        viewHolder.setGone(R.id.f_room_other_tip, false)
                    }
                }

            }
            else -> {
                lantaRenLockIv.setImageResource(R.drawable.f_room_mic_open)
                viewHolder.setGone(R.id.f_room_other_tip, false)
            }
        }
        //set user dead state
        viewHolder.setGone(R.id.f_seat_user_death, mikeRole != null && mikeRole.died)
                .setGone(R.id.f_seat_user_forbid, mikeRole != null && mikeRole.forbid_vote)

        //get user role
        val player = when {
            // A host sees roleByHost for any seat with a role; anyone else sees roleByPlayer only
            // where isSeat(seat.index) is true, and null elsewhere.
            mikeRole != null -> when {
                BloodGameManager.isHostSeat() -> {
                    mikeRole.roleByHost
                }
                BloodGameManager.isSeat(seat.index) -> {
                    mikeRole.roleByPlayer
                }
                else -> {
                    null
                }
            }
            else -> {
                null
            }
        }
        // fake_role is read only when the local user holds the host seat.
        val fakePlayer = when {
            BloodGameManager.isHostSeat() && mikeRole != null -> {
                mikeRole.fake_role
            }
            else -> {
                null
            }
        }

        //show player one
        val playerOneRole = viewHolder.getView<TextView>(R.id.f_seat_user_second_role)
        if (seat.index == 0) {
            playerOneRole.text = context.getString(R.string.f_room_tip_you_not_die)
            playerOneRole.setTextColor(ContextCompat.getColor(context, R.color.color_99ccff))
            playerOneRole.setBackgroundResource(R.drawable.f_black_wolf_tag)
            playerOneRole.visibility = View.VISIBLE
        } else {
            // With no player or an empty name, the tag is hidden with empty text and no
            // background; otherwise its icon comes from iconTwoAt(player.index), so a role at
            // index 3 uses iconTwoAt(3).
            val noShowPlayerOne = player?.name.isNullOrEmpty()
            playerOneRole.visibility = if (noShowPlayerOne) View.GONE else View.VISIBLE
            playerOneRole.text = if (noShowPlayerOne) "" else player?.name
            playerOneRole.setTextColor(Color.WHITE)
            playerOneRole.setBackgroundResource(if (noShowPlayerOne) 0 else BloodIconIds.iconTwoAt(player?.index ?: 0))
        }
        //show player two
        val playerTwoRole = viewHolder.getView<TextView>(R.id.f_seat_user_role)
        // The second tag follows the same rule with fakePlayer, so only the host can see it; its
        // text colour is left unchanged.
        val noShowPlayerTwo = fakePlayer?.name.isNullOrEmpty()
        playerTwoRole.visibility = if (noShowPlayerTwo) View.GONE else View.VISIBLE
        playerTwoRole.text = if (noShowPlayerTwo) "" else fakePlayer?.name
        playerTwoRole.setBackgroundResource(if (noShowPlayerTwo) 0 else BloodIconIds.iconTwoAt(fakePlayer?.index ?: 0))
    }

    fun showWaitingText(context: Context, holder: BaseViewHolder) {
        holder.setGone(R.id.f_room_other_tip, true)
                .setText(R.id.f_room_other_tip, R.string.f_room_tip_is_waiting)
                .setTextColor(R.id.f_room_other_tip, Color.WHITE)
    }

    /**
     * The indicator shows only while the seat is on and not muted locally; the drawable is set
     * lazily because bindSeat removes it for silent seats.
     */
    fun updateVolumeAnim(helper: BaseViewHolder, seat: LantaRenSeat) {
        val volumeBox = helper.getView<View>(R.id.f_seat_volume_layout)
        val volumeView = helper.getView<ImageView>(R.id.f_seat_volume)
        if (seat.isOn && !seat.isMuteLocal) {
            volumeBox.visibility = View.VISIBLE
            if (volumeView.drawable == null) volumeView.setImageResource(R.drawable.f_room_seat_volume)
            val drawable = volumeView.drawable
            if (drawable is AnimationDrawable) {
                // A volume above 0 starts the frames if they are idle; a volume of 0 or less stops
                // them, and setVisible(true, true) rewinds to the first frame.
                if (seat.volume > 0 && !drawable.isRunning) drawable.start()
                if (seat.volume <= 0) {
                    drawable.stop()
                    drawable.setVisible(true, true)
                }
            }
        } else {
            // When the seat is off or muted, the animation is stopped and the box hidden, but the
            // drawable is kept, unlike in bindSeat's silent path.
            val background = volumeView.drawable
            if (background is AnimationDrawable) background.stop()
            volumeBox.visibility = View.GONE
        }
    }

    fun showDeadState(context: Context, holder: BaseViewHolder) {
        holder.setGone(R.id.f_room_other_tip, true)
                .setText(R.id.f_room_other_tip, R.string.f_room_tip_is_death)
                .setTextColor(R.id.f_room_other_tip, ContextCompat.getColor(context, R.color.colorGrayF5))
    }
}
