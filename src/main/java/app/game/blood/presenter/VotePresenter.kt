/*
 * Sends two vote calls through one BloodModel. startVote reports its VoteBean to showMike and vote
 * reports to showNotice, each as a Result carrying either the data or the error. clear() disposes
 * the model, cancelling pending requests of both kinds.
 */
package app.game.blood.presenter

import app.game.blood.model.BloodModel
import app.lifecycle.holder.Clearable
import app.network.ResponseCallback
import app.voice.room.game.view.BloodMikeView
import cn.etouch.retrofit.response.HttpResponse
import cn.seltarel.im.bean.room.VoteBean

class VotePresenter(
    val view: BloodMikeView
) : Clearable {

    val mVoteModel = BloodModel()

    fun startVote(toUserId: Long, gameId: Long, round: Int) = mVoteModel.startVote(toUserId, gameId, round,
        object : ResponseCallback<VoteBean>() {
            override fun onSuccess(t: VoteBean) {
                super.onSuccess(t)
                view.showMike(Result.success(t))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.showMike(Result.failure<VoteBean>(e))
            }
        })

    /**
     * Sends the same body as startVote; only the endpoint and the view method differ.
     */
    fun vote(toUserId: Long, gameId: Long, round: Int) = mVoteModel.vote(toUserId, gameId, round,
        object :ResponseCallback<Any>(){
            override fun onSuccess(t: Any) {
                super.onSuccess(t)
                view.showNotice(Result.success(t))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.showNotice(Result.failure<Any>(e))
            }
        })

    override fun clear() {
        mVoteModel.dispose()
    }
}
