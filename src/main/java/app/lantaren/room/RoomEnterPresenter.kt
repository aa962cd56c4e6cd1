/*
 * Decides how to enter a room by session id: it may show room info passed in, reuse the room
 * LantaRenManager already holds, or fetch fresh info through LantaRenModel, leaving the current
 * room first when the ids differ. Every outcome reaches the view through showRoomInfo, whose flag
 * is true only when the requested room is the current one. clear() cancels a fetch that is still
 * pending.
 */
package app.lantaren.room

import app.network.ResponseCallback
import app.im.notify.LantaRenManager
import app.lifecycle.holder.Clearable
import cn.etouch.retrofit.response.HttpResponse
import cn.seltarel.venus.bean.LantaRenCombineInfo

class RoomEnterPresenter(val iView: RoomInfoCallback) : Clearable {

    val mLantaRenModel = LantaRenModel()

    override fun clear() {
        mLantaRenModel.dispose()
    }

    fun leaveLastEnterNewRoom(sessionId: Long, roomInfo: LantaRenCombineInfo?) {
        when (val mCurrentRoom = LantaRenManager.getCurrentRoom()) {
            null -> when {
                roomInfo != null -> {
                    iView.showRoomInfo(Result.success(roomInfo), false)
                }
                else -> getRoomInfo(sessionId)
            }
            else -> when {
                // For a different room, the view is torn down and the old room is left before the
                // new one is shown or fetched.
                sessionId != mCurrentRoom.lantaRenId -> {
                    iView.destroy()
                    LantaRenManager.leaveRoom(false)
                    when (roomInfo) {
                        null -> getRoomInfo(sessionId)
                        else -> {
                            iView.pause()
                            iView.showRoomInfo(Result.success(roomInfo), false)
                        }
                    }
                }
                else -> {
                    val room = roomInfo ?: mCurrentRoom
                    iView.showRoomInfo(Result.success(room), true)
                }
            }
        }
    }

    private fun getRoomInfo(sessionId: Long) {
        // Both results call pause() before reporting, with isSameRoom false, and a failure arrives
        // as Result.failure.
        iView.destroy()
        mLantaRenModel.getRoomInfo(sessionId, object : ResponseCallback<LantaRenCombineInfo>() {
            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                iView.pause()
                iView.showRoomInfo(Result.failure(throwable), false)
            }

            override fun onSuccess(response: LantaRenCombineInfo) {
                super.onSuccess(response)
                iView.pause()
                iView.showRoomInfo(Result.success(response), false)
            }
        })
    }

}
