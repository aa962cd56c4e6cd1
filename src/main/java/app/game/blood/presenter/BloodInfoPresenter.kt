/*
 * Forwards blood game info and game start requests to its own BloodModel. Each outcome reaches the
 * view as a Kotlin Result, with success and failure going to the same view method. clear() runs
 * the RoomPresenter cleanup first and then disposes the model, which cancels pending requests.
 */
package app.game.blood.presenter

import app.game.blood.model.BloodModel
import app.network.ResponseCallback
import com.trello.rxlifecycle2.android.FragmentEvent
import app.voice.room.game.view.BloodGameView
import app.lantaren.room.RoomPresenter
import cn.etouch.retrofit.response.HttpResponse
import cn.seltarel.venus.bean.room.BloodInfo
import cn.seltarel.venus.bean.room.StartBloodBean

class BloodInfoPresenter(
    val bloodView: BloodGameView
) : RoomPresenter<FragmentEvent, BloodGameView>(bloodView) {
    val mBloodModel = BloodModel()
    override fun clear() {
        super.clear()
        mBloodModel.dispose()
    }

     fun getBloodInfo(templateId: Long){
         mBloodModel.getBloodInfo(
             templateId,
             object : ResponseCallback<BloodInfo>() {
                 override fun onSuccess(t: BloodInfo) {
                     super.onSuccess(t)
                     bloodView.showResult(Result.success(t))
                 }

                 override fun onError(e: Throwable) {
                     super.onError(e)
                     bloodView.showResult(Result.failure<BloodInfo>(e))
                 }
             })
    }

    /**
     * gameId is sent as the record id. The outcome goes to showPlayers on the inherited view
     * rather than to showResult.
     */
    fun startBlood(gameId: Long){
       mBloodModel.startBlood(gameId, object : ResponseCallback<StartBloodBean>() {
            override fun onSuccess(t: StartBloodBean) {
                super.onSuccess(t)
                view.showPlayers(Result.success(t))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.showPlayers(Result.failure<StartBloodBean>(e))
            }
        })
    }
}
