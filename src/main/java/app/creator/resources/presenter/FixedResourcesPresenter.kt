/*
 * Loads a game's fixed resources for the creator center and hands them to the view, while draft
 * saving comes from SaveGameDraftPresenter. The request runs through GameCreatorModel with a
 * callback. On success the bean, which may be null, goes to showFixedResources. On failure only a
 * toast with the message appears. clear() must run at teardown so this presenter's own model is
 * disposed after the parent's cleanup.
 */
package app.creator.resources.presenter

import app.chat.helper.showToast
import app.creator.center.model.GameCreatorModel
import app.creator.center.presenter.SaveGameDraftPresenter
import app.creator.resources.view.FixedResourcesView
import app.network.ResponseCallback
import cn.seltarel.venus.bean.creator.GameFixedResourcesBean

class FixedResourcesPresenter(private val mView: FixedResourcesView?) : SaveGameDraftPresenter(mView) {

    private val mGameCreatorCenterModel = GameCreatorModel()

    override fun clear() {
        super.clear()
        // The model is owned by this presenter alone, so it is disposed here, after the parent's
        // clear().
        mGameCreatorCenterModel.dispose()
    }

    /**
     * 游戏创作中心，获取固定资源
     */
    fun getCreatorFixedResources(gameId: Long) {
        mGameCreatorCenterModel.loadFixedResources(gameId, object : ResponseCallback<GameFixedResourcesBean>() {
            override fun onSuccess(bean: GameFixedResourcesBean?) {
                super.onSuccess(bean)
                // mView is nullable, so with no view the result is dropped without notice.
                mView?.showFixedResources(bean)
            }

            override fun onError(message: String?, detail: String?) {
                super.onError(message, detail)
                showToast(message)
            }
        })
    }
}
