/*
 * Adds draft saving to GameCreatorPresenter using a second GameCreatorModel, because the parent's
 * model is private. clear() disposes both models, so pending info loads and draft saves are
 * cancelled together. Results go to showDraftSaved or showMessage on the optional view.
 */
package app.creator.center.presenter

import cn.seltarel.venus.bean.creator.game.save.SaveGameDraftBean
import app.creator.center.model.GameCreatorModel
import app.creator.tools.view.GameDraftView
import app.network.ResponseCallback

open class SaveGameDraftPresenter(private val mView: GameDraftView?) : GameCreatorPresenter(mView) {

    private val mGameCreatorCenterModel: GameCreatorModel = GameCreatorModel()

    override fun clear() {
        super.clear()
        mGameCreatorCenterModel.dispose()
    }

    fun postSaveGameDraft() {
        mGameCreatorCenterModel.saveGameDraft(object : ResponseCallback<SaveGameDraftBean>() {

            override fun onSuccess(bean: SaveGameDraftBean) {
                super.onSuccess(bean)
                mView?.showDraftSaved(bean)
            }

            override fun onFailure(code: String, msg: String) {
                super.onFailure(code, msg)
                mView?.showMessage(code, msg)
            }
        })
    }

}
