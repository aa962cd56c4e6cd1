/*
 * Ends a game through its own BloodModel and reports success or failure to showStart as a Result.
 * clear() cancels a pending request.
 */
package app.game.blood.presenter

import app.game.blood.model.BloodModel
import app.lifecycle.holder.Clearable
import app.network.ResponseCallback
import app.voice.room.game.view.BloodStartView
import cn.etouch.retrofit.response.HttpResponse

class GameOverPresenter(val view: BloodStartView):Clearable{
    val mOverModel = BloodModel()
    override fun clear() {
        mOverModel.dispose()
    }

    /**
     * An empty win leaves the winner out of the request entirely.
     */
    fun overGame(gameId: Long, win: String){
        mOverModel.overGame(gameId, win, object :ResponseCallback<Any>(){
            override fun onSuccess(t: Any) {
                super.onSuccess(t)
                view.showStart(Result.success(t))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.showStart(Result.failure(e))
            }
        })
    }
}
