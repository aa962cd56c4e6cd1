/*
 * Fetches the game category list through GameCreatorModel and hands it to the view.
 * getGameCategory starts the request. A success passes the list, which may be null, to
 * showGameCategories, and a failure only shows the message as a toast. clear disposes the model's
 * pending requests.
 */
package app.game.creator.center.presenter

import app.creator.center.model.GameCreatorModel
import app.game.creator.center.view.GameCategoryView
import app.lifecycle.holder.Clearable
import app.network.ResponseCallback
import app.chat.helper.showToast
import cn.seltarel.venus.bean.creator.game.template.GameCategoryBean

class GameCategoryPresenter(val mView: GameCategoryView) : Clearable {

    private val mGameCreatorCenterModel = GameCreatorModel()


    override fun clear() {
        mGameCreatorCenterModel.dispose()
    }

    fun getGameCategory() {
        mGameCreatorCenterModel.loadGameCategories(object :
            ResponseCallback<ArrayList<GameCategoryBean>>() {
            override fun onSuccess(bean: ArrayList<GameCategoryBean>?) {
                super.onSuccess(bean)
                mView.showGameCategories(bean)
            }

            override fun onFailure(code: String?, msg: String?) {
                super.onFailure(code, msg)
                // The view is not told of the failure, so it keeps whatever it already shows.
                msg.showToast()
            }
        })
    }
}
