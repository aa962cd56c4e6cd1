/*
 * Wraps the repository's game-detail and praise requests in callbacks. On success these forward
 * the result to the view, and on failure they show a toast built from the error code. Each
 * callback calls its super method first. clear hands cancellation to the repository's cancelAll.
 */
package app.game.detail.presenter

import app.lifecycle.holder.Clearable
import app.game.detail.net.GameDetailRepository
import app.game.detail.contract.GameDetailView
import app.network.ResponseCallback
import app.chat.helper.showToast
import cn.seltarel.venus.bean.game.GameDetailBean

/**
 * The view may be null, and every callback reaches it through a safe call, so results arriving
 * with no view are dropped.
 */
class GameDetailPresenter(val mView: GameDetailView?) : Clearable {
    val mGameModel = GameDetailRepository()

    fun getGameDetails(gameTemplateId: Long) {
        mGameModel.requestGameDetail(gameTemplateId, object : ResponseCallback<GameDetailBean>() {
            override fun onError(code: String, message: String?) {
                super.onError(code, message)
                showToast(code)
            }

            override fun onSuccess(bean: GameDetailBean?) {
                super.onSuccess(bean)
                // A null bean is forwarded unchanged, and the view decides to ignore it.
                mView?.showGameDetail(bean)
            }
        })
    }

    fun postGameDetailPraise(gameTemplateId: Long, status: Int) {
        // The caller chooses the target status; success carries no payload, so the view flips its
        // own stored copy.
        mGameModel.praiseGame(gameTemplateId, status, object : ResponseCallback<Any>() {
            override fun onSuccess(o: Any?) {
                super.onSuccess(o)
                mView?.updatePraiseState()
            }

            override fun onError(code: String, message: String?) {
                super.onError(code, message)
                showToast(code)
            }
        })
    }

    override fun clear() {
        mGameModel.cancelAll()
    }
}
