/*
 * Declares the three Result callbacks that CreateRoomFragment implements, for creating a room,
 * updating it and loading its summary, and exposes fragment lifecycle events as a LifecycleSource.
 */
package app.lantaren.createroom

import app.lifecycle.source.LifecycleSource
import cn.seltarel.im.bean.room.RoomSummary
import cn.seltarel.venus.bean.LantaRenCombineInfo
import com.trello.rxlifecycle2.android.FragmentEvent

interface CreateRoomView : LifecycleSource<FragmentEvent> {
    fun onCreateRoomResult(result: Result<LantaRenCombineInfo>)

    fun onUpdateRoomResult(result: Result<RoomSummary>)

    fun onSummaryLoaded(result: Result<RoomSummary>)
}
