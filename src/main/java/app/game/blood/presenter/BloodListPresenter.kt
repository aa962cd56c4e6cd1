/*
 * Loads a page of blood rooms through its own BloodModel and passes the Result to showVote.
 * clear() disposes the model, which cancels a pending load.
 */
package app.game.blood.presenter

import app.game.blood.model.BloodModel
import app.lifecycle.holder.Clearable
import app.network.ResponseCallback
import app.voice.room.game.view.BloodVoteView
import cn.etouch.retrofit.response.HttpResponse
import cn.seltarel.venus.bean.room.BloodListBean

class BloodListPresenter(
    val bloodView: BloodVoteView
) : Clearable {
    val mBloodModel = BloodModel()

    override fun clear() {
        mBloodModel.dispose()
    }

    /**
     * showCompleted is never sent to the server. It is only passed along to showVote, with both
     * success and failure results.
     */
    fun getBloodList(tab: Long, status: Long, page: Int,
                     navigation: Boolean, showCompleted: Boolean
    ){
        mBloodModel.getBloodList(tab, status, page, navigation,
            object :ResponseCallback<BloodListBean>(){
                override fun onSuccess(t: BloodListBean) {
                    super.onSuccess(t)
                    bloodView.showVote(Result.success(t), showCompleted)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    bloodView.showVote(Result.failure<BloodListBean>(e),showCompleted)
                }
            })
    }
}
