/*
 * Wraps a SeatViewManager, using the activity as its context and inflating one MikeBinding lazily.
 * setupSeats must run first: it creates and lays out the seat views and attaches the inflated root
 * to seatParent. The other methods then pass single-seat updates, volume refreshes and full resets
 * to the manager.
 */
package app.blood

import androidx.fragment.app.FragmentActivity
import app.ui.binding.MikeBinding
import app.remote.api.LantaRenSeatView
import cn.seltarel.im.lantaren.model.LantaRenSeat
import android.view.View
import android.view.ViewGroup

/**
 * 座位布局视图，职责：
 * 1. 处理座位的显示和交互
 * 2. 负责座位动画效果
 * 3. 处理座位点击事件
 */
class BloodSeatLayout(private val activity: FragmentActivity, private val seatParent: ViewGroup) {
    /**
     * Inflated once on first access, so every call uses the same root view.
     */
    private val binding: MikeBinding by lazy { MikeBinding.inflate(activity.layoutInflater) }

    // 座位视图
    private val seatManager = SeatViewManager()

    fun updateSeatVolume(index: Int) = seatManager.refreshSeatVolume(index)

    /**
     * 设置座位视图
     */
    fun setupSeats(seats: List<LantaRenSeat>?, seatAction: LantaRenSeatView): View {
        // The manager places the seats only after seatParent has been measured, so this returns
        // before the seat views are positioned.
        seatManager.setupSeatViews(activity, seats, seatParent, binding, seatAction)
        seatParent.addView(binding.root)
        return binding.root
    }

    /**
     * 更新座位
     */
    fun updateSeat(seat: LantaRenSeat, animate: Boolean) = seatManager.updateSeat(activity, seat)

    fun refreshSeat(index: Int) = seatManager.refreshSeat(activity, index)

    /**
     * 重置所有座位
     */
    fun resetSeats(seats: List<LantaRenSeat>?) = seatManager.resetSeats(activity, seats)

}
