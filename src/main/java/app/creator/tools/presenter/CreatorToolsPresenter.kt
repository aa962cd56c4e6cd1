/*
 * Handles the publish step of the creator center. It looks up author info by social id and submits
 * a publish request, and each result goes to CreatorToolsView through a callback. Draft saving is
 * inherited from SaveGameDraftPresenter. clear() disposes this presenter's own model after the
 * parent's cleanup.
 */
package app.creator.tools.presenter

import app.chat.helper.showToast
import app.creator.center.model.GameCreatorModel
import app.creator.center.presenter.SaveGameDraftPresenter
import app.creator.tools.view2.CreatorToolsView
import app.network.ResponseCallback
import cn.seltarel.venus.bean.creator.game.CreatorAuthorInfoBean
import cn.seltarel.venus.bean.creator.game.GamePublishSuccessBean
import cn.seltarel.venus.bean.creator.game.GamePushTemplateInfoBean

class CreatorToolsPresenter(private val mView: CreatorToolsView?) : SaveGameDraftPresenter(mView) {

    private val mGameCreatorCenterModel = GameCreatorModel()

    override fun clear() {
        super.clear()
        mGameCreatorCenterModel.dispose()
    }

    /**
     * 游戏创作中心游戏发布，根据社区id获取作者信息
     */
    fun getCreatorToolsAuthorBySocialId(socialId: String) {
        // If the lookup fails, only a toast appears. The view is not told, unlike a failed
        // publish.
        mGameCreatorCenterModel.loadCreatorAuthorInfo(socialId, object : ResponseCallback<CreatorAuthorInfoBean>() {
            override fun onSuccess(bean: CreatorAuthorInfoBean?) {
                super.onSuccess(bean)
                mView?.showCreatorAuthor(bean)
            }

            override fun onError(message: String?, detail: String?) {
                super.onError(message, detail)
                showToast(message)
            }
        })
    }

    /**
     * 游戏创作中心，发布游戏
     */
    fun postPublishGame(gamePushTemplateInfoBean: GamePushTemplateInfoBean) {
        mGameCreatorCenterModel.publishGame(gamePushTemplateInfoBean, object : ResponseCallback<GamePublishSuccessBean>() {
            override fun onSuccess(bean: GamePublishSuccessBean?) {
                super.onSuccess(bean)
                // The bean may be null and is passed through unchanged. With no view, the result
                // is dropped.
                mView?.showPublishSuccess(bean)
            }

            override fun onError(message: String?, detail: String?) {
                super.onError(message, detail)
                showToast(message)
                // The view hears of the failure after the toast. A successful publish never calls
                // this.
                mView?.showPublishError()
            }
        })
    }
}
