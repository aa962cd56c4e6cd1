/*
 * Fetches a user's summary and sets a user's mute option in a room through a LantaRenModel,
 * wrapping each callback outcome in a Result for the BloodPlayerView. The summary goes to
 * showTimer and the mute outcome to showStatus, so the view tells success from failure by checking
 * the Result. The model is disposed in clear.
 */
package app.game.blood.presenter

import app.network.ResponseCallback
import com.trello.rxlifecycle2.android.FragmentEvent
import app.voice.room.game.view.BloodPlayerView
import app.lantaren.mike.MikePresenter
import app.lantaren.room.LantaRenModel
import cn.etouch.retrofit.response.HttpResponse
import cn.seltarel.venus.bean.room.UserSummary

class RoomUserPresenter(view: BloodPlayerView) : MikePresenter<FragmentEvent>(view) {

    private val roomModel = LantaRenModel()
    val view = view

    /**
     * Runs the base cleanup first, then disposes the model this presenter created and keeps
     * privately.
     */
    override fun clear() {
        super.clear()
        this.roomModel.dispose()
    }

    fun getUserSummary(userId: Long) {
        roomModel.getUserSummary(userId, object : ResponseCallback<UserSummary>() {
            override fun onSuccess(t: UserSummary) {
                super.onSuccess(t)
                view.showTimer(Result.success(t))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.showTimer(Result.failure<UserSummary>(e))
            }
        })
    }

    fun userMute(roomId: Long, userId: Long, isMute: Boolean) {
        roomModel.setRecordOption(
            roomId,
            userId,
            isMute,
            object : ResponseCallback<Boolean>() {
                override fun onSuccess(t: Boolean) {
                    super.onSuccess(t)
                    view.showStatus(Result.success(t))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.showStatus(Result.failure<Boolean>(e))
                }
            })
    }
}
