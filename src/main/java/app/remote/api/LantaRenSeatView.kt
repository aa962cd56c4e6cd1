/*
 * Receives the seat area's bounds and seat updates by position.
 */
package app.remote.api

import android.graphics.Rect
import cn.seltarel.im.lantaren.model.LantaRenSeat

interface LantaRenSeatView {
    fun onSeatAreaChanged(seatAreaRect: Rect)

    fun updateSeat(seat: LantaRenSeat, position: Int)

}
