/*
 * View side of room entry: it receives the room result and whether that room is the current one.
 */
package app.lantaren.room

import app.lifecycle.source.LifecycleSource
import cn.seltarel.venus.bean.LantaRenCombineInfo
import com.trello.rxlifecycle2.android.ActivityEvent

interface RoomInfoCallback : LifecycleSource<ActivityEvent> {
    fun showRoomInfo(data: Result<Any?>, isSameRoom: Boolean)
}
