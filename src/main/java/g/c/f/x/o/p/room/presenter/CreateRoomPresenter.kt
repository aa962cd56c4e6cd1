/*
 * Turns view actions into CreateRoomModel requests and reports each outcome to CreateRoomView as a
 * Kotlin Result: success with the response, or failure with the error. Before sending, createRoom
 * and updateRoomSummary reduce the edited RoomSummary to a diff against the previous one. clear
 * disposes every request this presenter has started.
 */
package g.c.f.x.o.p.room.presenter

import app.lifecycle.holder.Clearable
import app.network.ResponseCallback
import app.im.notify.LantaRenManager
import g.c.f.x.o.p.room.model.CreateRoomModel
import app.lantaren.createroom.CreateRoomView
import cn.etouch.retrofit.response.HttpResponse
import cn.seltarel.im.bean.room.RoomSummary
import cn.seltarel.venus.bean.LantaRenCombineInfo
import com.trello.rxlifecycle2.android.FragmentEvent

class CreateRoomPresenter(val view: CreateRoomView) :
    Clearable {

    /**
     * The model is bound to the view's owner as a FragmentEvent lifecycle provider.
     */
    private val mCreateRoomModel = CreateRoomModel<FragmentEvent>(view.owner)

    override fun clear() {
        mCreateRoomModel.dispose()
    }

    fun createRoom(roomSummary: RoomSummary, summary: RoomSummary?) {
        // When the edited summary equals the previous one, an empty RoomSummary is sent instead of
        // a diff. Equality here is whatever RoomSummary's equals defines.
        val s = if (roomSummary == summary) {
            RoomSummary()
        } else {
            roomSummary.diff(summary)
        }
        mCreateRoomModel.createRoom(s, object : ResponseCallback<LantaRenCombineInfo>() {
            override fun onSuccess(t: LantaRenCombineInfo) {
                // super runs first, so the base callback's own handling finishes before the view
                // is notified.
                super.onSuccess(t)
                view.onCreateRoomResult(Result.success(t))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.onCreateRoomResult(Result.failure(e))
            }
        })
    }

    fun getRoomSummary(roomId: Long?) {
        mCreateRoomModel.getRoomSummary(roomId, object : ResponseCallback<RoomSummary>() {
            override fun onSuccess(t: RoomSummary) {
                super.onSuccess(t)
                view.onSummaryLoaded(Result.success(t))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.onSummaryLoaded(Result.failure(e))
            }
        })
    }

    fun updateRoomSummary(roomSummary: RoomSummary, summary: RoomSummary?) {
        // Unlike createRoom, the diff is always taken. It is then stamped with the room id from
        // the edited summary and the current room's liveRecordId, which is null when
        // LantaRenManager has no current room.
        val s = roomSummary.diff(summary).apply {
            room_id = roomSummary.room_id
            record_id = LantaRenManager.getCurrentRoom()?.liveRecordId
        }
        mCreateRoomModel.updateRoomSummary(s, object : ResponseCallback<RoomSummary>() {
            override fun onSuccess(t: RoomSummary) {
                super.onSuccess(t)
                view.onUpdateRoomResult(Result.success(t))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.onUpdateRoomResult(Result.failure(e))
            }
        })
    }
}
