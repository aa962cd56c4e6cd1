package app.lantaren.room

import app.lifecycle.source.LifecycleSource
import cn.seltarel.venus.bean.LantaRenCombineInfo

interface RoomInfoCallback : LifecycleSource<h.s.a.d.a> {
    /**
     * isSameRoom is true when the requested room is already the current one.
     */
    fun showRoomInfo(data: Result<LantaRenCombineInfo>, isSameRoom: Boolean)
}
