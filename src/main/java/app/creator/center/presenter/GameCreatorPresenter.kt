/*
 * Loads basic game info through a privately owned GameCreatorModel. It passes the bean to the
 * optional view, or toasts the error code on failure. The class is open so that
 * SaveGameDraftPresenter can extend it, and clear() cancels any pending load.
 */
package app.creator.center.presenter

import cn.seltarel.venus.bean.creator.game.GameBasicInfoBean
import app.chat.helper.showToast
import app.creator.center.model.GameCreatorModel
import app.creator.tools.view.GameInfoView
import app.lifecycle.holder.Clearable
import app.network.ResponseCallback

open class GameCreatorPresenter(private val mView: GameInfoView?) : Clearable {

    private val mGameCreatorCenterModel: GameCreatorModel = GameCreatorModel()

    override fun clear() {
        mGameCreatorCenterModel.dispose()
    }

    /**
     * Pass -1 as gamePlayTemplateId to load a category without a template.
     */
    fun getCreatorToolsInit(gameCategoryId: Long, gamePlayTemplateId: Long) {
        mGameCreatorCenterModel.loadGameBasicInfo(gameCategoryId, gamePlayTemplateId,
                object : ResponseCallback<GameBasicInfoBean>() {

                    override fun onSuccess(bean: GameBasicInfoBean) {
                        super.onSuccess(bean)
                        mView?.showGameInfo(bean)
                    }

                    override fun onFailure(code: String, msg: String) {
                        super.onFailure(code, msg)
                        showToast(code)
                    }
                }
        )
    }
}
