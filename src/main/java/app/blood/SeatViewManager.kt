/*
 * Builds fifteen seat views and arranges them around a MikeBinding: one host seat, five on the
 * left, two at the bottom, five on the right and two at the top. Seat data lives in a list that
 * can be shorter than fifteen; any index past its end is bound as an empty LantaRenSeat(index).
 * After setupSeatViews, updateSeat, refreshSeat, refreshSeatVolume and resetSeats rebind views by
 * index from that list. Click and layout-change callbacks report to the LantaRenSeatView given at
 * setup.
 */
package app.blood

import android.content.Context
import android.graphics.Rect
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import app.R
import app.ui.binding.MikeBinding
import app.chat.helper.dpToPx
import app.remote.api.LantaRenSeatView
import app.lantaren.room.SeatViewBinder
import cn.seltarel.im.lantaren.model.LantaRenSeat
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 座位UI管理器，负责所有座位相关操作
 */
class SeatViewManager {
    // 座位视图列表
    private val seatViews = SparseArray<BaseViewHolder>()
    /**
     * Current seat data, indexed by seat position. Single-seat updates only touch indices inside
     * this list.
     */
    private var seats = mutableListOf<LantaRenSeat>()
    /**
     * Number of seat views created, which is also the highest index plus one used by the layout
     * below.
     */
    private val seatCount = 15
    private var seatActionListener: LantaRenSeatView? = null

    fun setupSeatViews(
        context: Context,
        seats: List<LantaRenSeat>?,
        seatParent: ViewGroup,
        parentBinding : MikeBinding,
        seatAction: LantaRenSeatView?,
    ) {
        this.seatActionListener = seatAction
        // 更新座位数据
        this.seats.clear()
        if (seats.isNullOrEmpty().not()) {
            this.seats.addAll(seats!!)
        }
        val inflater = LayoutInflater.from(context)
        // 初始化座位 View
        for (i in 0 until seatCount) {
            val itemView = inflater.inflate(R.layout.holder_mike_seat, null)
            setupVolumeView(itemView, i)
            val holder = BaseViewHolder(itemView)
            // Views are keyed by seat index. Later lookups use seatViews.get(index) rather than
            // list order.
            seatViews.append(i, holder)
        }
        // Posting waits until seatParent has been measured, because the seat width is derived from
        // its height.
        seatParent.post {
            // 座位布局
            val seatParentHeight = seatParent.measuredHeight / 6
            // Example: a measured height of 1200 px gives 1200 / 6 = 200, and 200 * 0.9 = 180 px,
            // which is then capped at 100 dp converted to pixels.
            val seatItemWidth = (seatParentHeight * 0.9).toInt().coerceAtMost(100.dpToPx())
            // 设置主麦
            val hostSeatHolder = seatViews.get(0)
            parentBinding.hostMike.addView(hostSeatHolder.itemView, LinearLayout.LayoutParams(seatItemWidth, WRAP_CONTENT))
            bindSeat(context, 0, hostSeatHolder)
            // 设置左边麦位
            parentBinding.leftMike.layoutParams.width = seatItemWidth
            for (j in 1..5) {
                val holder = seatViews.get(j)
                parentBinding.leftMike.addView(holder.itemView)
                bindSeat(context, j, holder)
                // Weighted Spaces go only between seats 1 to 5, so the column spreads them evenly
                // with no gap above the first seat or below the last.
                if (j != 5) {
                    val layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, 0)
                    layoutParams.weight = 1f
                    parentBinding.leftMike.addView(Space(context), layoutParams)
                }
            }
            // 设置底部
            val bottomLayoutParams =
                LinearLayout.LayoutParams(0, WRAP_CONTENT)
            bottomLayoutParams.weight = 1f
            // A leading Space, plus one after each of seats 6 and 7, makes three equal gaps across
            // the bottom row.
            parentBinding.bottomMike.addView(Space(context), bottomLayoutParams)
            for (j in 6..7) {
                val holder = seatViews.get(j)
                val layoutParams = LinearLayout.LayoutParams(seatItemWidth, WRAP_CONTENT)
                parentBinding.bottomMike.addView(holder.itemView, layoutParams)
                bindSeat(context, j, holder)
                parentBinding.bottomMike.addView(Space(context), bottomLayoutParams)
            }
            // 设置右边麦位
            parentBinding.rightMike.layoutParams.width = seatItemWidth
            for (j in 8..12) {
                val holder = seatViews.get(j)
                // Each seat is inserted at position 0, so the order is reversed: seat 12 ends up
                // first and seat 8 last.
                parentBinding.rightMike.addView(holder.itemView, 0)
                bindSeat(context, j, holder)
                if (j != 12) {
                    val layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, 0)
                    layoutParams.weight = 1f
                    parentBinding.rightMike.addView(Space(context), 0, layoutParams)
                }
            }
            // 设置顶部麦位
            val layoutParams =
                LinearLayout.LayoutParams(0, WRAP_CONTENT)
            layoutParams.weight = 1f
            parentBinding.topMike.addView(Space(context), 0, layoutParams)
            for (j in 13 until seatCount) {
                val holder = seatViews.get(j)
                val itemParams = LinearLayout.LayoutParams(seatItemWidth, WRAP_CONTENT)
                // Insertion at position 0 reverses this row too, giving Space, 14, Space, 13,
                // Space from the start.
                parentBinding.topMike.addView(holder.itemView, 0, itemParams)
                bindSeat(context, j, holder)
                parentBinding.topMike.addView(Space(context), 0, layoutParams)
            }
            // 房间语音中间区域检测
            parentBinding.viewBlank.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // The global visible rectangle of the blank middle area is reported on every
                    // layout change, so the listener tracks its current bounds.
                    val seatAreaRect = Rect()
                    parentBinding.viewBlank.getGlobalVisibleRect(seatAreaRect)
                    seatAction?.onSeatAreaChanged(seatAreaRect)
                }

            })
        }
    }

    private fun setupVolumeView(itemView: View, index: Int) {
        val ivVolume = itemView.findViewById<View>(R.id.view_volume_animation)
        val ivMike = itemView.findViewById<ImageView>(R.id.iv_mike)
        val volumeParams = ivVolume.layoutParams
        // If either view is not in a ConstraintLayout, the seat keeps its default volume
        // placement.
        if (volumeParams !is ConstraintLayout.LayoutParams) return
        val mikeParams = ivMike.layoutParams
        if (mikeParams !is ConstraintLayout.LayoutParams) return
        volumeParams.startToStart = ConstraintLayout.LayoutParams.UNSET
        volumeParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
        // Indices below 7 or above 13 (0–6 and 14) put the volume view after the avatar and bias
        // the mic icon toward the end. Indices 7 to 13 mirror this on the other side.
        if (7 > index || 13 < index) {
            volumeParams.startToEnd = R.id.iv_avatar
            ivVolume.translationX = -5.dpToPx().toFloat()
            ivVolume.setBackgroundResource(R.drawable.bg_mike_anim_left)
            mikeParams.horizontalBias = .8f
        } else {
            volumeParams.endToStart = R.id.iv_avatar
            ivVolume.translationX = 5.dpToPx().toFloat()
            ivVolume.setBackgroundResource(R.drawable.bg_mike_anim)
            mikeParams.horizontalBias = .2f
        }
    }

    private fun bindSeat(context: Context, index: Int, holder: BaseViewHolder) {
        // Indices beyond the seat list are bound with an empty LantaRenSeat(index).
        val seat = if (seats.size > index) seats[index] else LantaRenSeat(index)
        SeatViewBinder.bindSeat(context, holder, seat, index)

        // resetSeats rebinds every holder, and this check stops a second listener from being set
        // each time.
        if (holder.itemView.hasOnClickListeners().not()) {
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The seat is looked up when the click happens, not when the listener is
                    // created, so later updateSeat or resetSeats data is reported.
                    val seat = if (seats.size > index) seats[index] else LantaRenSeat(index)
                    seatActionListener?.updateSeat(seat, index)
                }
            })
        }
    }

    /**
     * 更新单个座位
     */
    fun updateSeat(context: Context, seat: LantaRenSeat) {
        // A seat whose index is at or beyond the current list size is dropped and not added to the
        // list.
        if (seats.size > seat.index) {
            seats[seat.index] = seat
            val holder = seatViews.get(seat.index)
            SeatViewBinder.bindSeat(context, holder, seat, seat.index)
        }
    }

    /**
     * 刷新指定座位
     */
    fun refreshSeat(context: Context, seatIndex: Int) {
        if (seats.size > seatIndex) {
            val seat = seats[seatIndex]
            // The holder is found by the stored seat's own index field, not by seatIndex.
            val holder = seatViews.get(seat.index)
            SeatViewBinder.bindSeat(context, holder, seat, seat.index)
        }
    }

    /**
     * 更新特定座位的音量动画
     */
    fun refreshSeatVolume(index: Int) {
        // This guard is needed because a negative index would pass the size check below and then
        // fail on the list access.
        if (index < 0) return
        if (seats.size > index) {
            val holder = seatViews.get(index)
            SeatViewBinder.updateVolumeAnim(holder, seats[index])
        }
    }

    /**
     * 重置所有座位状态
     */
    fun resetSeats(context: Context, seats: List<LantaRenSeat>?) {
        this.seats.clear()
        if (seats.isNullOrEmpty().not()) {
            this.seats.addAll(seats!!)
        }
        // Every created view is rebound, including those past the new list's end, which show empty
        // seats.
        for (i in 0 until seatViews.size()) {
            bindSeat(context, seatViews.keyAt(i), seatViews.valueAt(i))
        }
    }
}
