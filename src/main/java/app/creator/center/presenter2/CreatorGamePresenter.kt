/*
 * Deletes a creator's game and loads a template's details through one shared GameCreatorModel,
 * reporting results to a CreatorGameView. On success the matching view callback runs. On error
 * only a toast with the message is shown and the view is not notified. clear() disposes the shared
 * model.
 */
package app.creator.center.presenter2

import cn.seltarel.venus.bean.creator.center.GameTemplateBean
import app.lifecycle.holder.Clearable
import app.creator.center.model.GameCreatorModel
import app.creator.center.view.CreatorGameView
import app.network.ResponseCallback
import app.chat.helper.showToast

class CreatorGamePresenter(val mView : CreatorGameView) : Clearable {

    private val mGameCreatorCenterModel = GameCreatorModel()
    override fun clear() {
        mGameCreatorCenterModel.dispose()
    }


    fun deleteCreatorToolsGame(gamePlayTemplateId :Long){

        // The response body is ignored; the success callback firing is what triggers
        // onDeleteSuccess.
        mGameCreatorCenterModel.deleteGame(gamePlayTemplateId,object : ResponseCallback<Any>(){
            override fun onSuccess(bean: Any?) {
                super.onSuccess(bean)
                mView.onDeleteSuccess()
            }

            override fun onError(error: String?, errorCode: String?) {
                super.onError(error, errorCode)
                showToast(error)
            }
        })
    }

    fun getCreatorToolsGameDetails(gameTemplateId :Long){

        // The id is passed to loadGameTemplatesByType and the resulting list, possibly null, goes
        // to the view unchanged.
        mGameCreatorCenterModel.loadGameTemplatesByType(gameTemplateId,object : ResponseCallback<ArrayList<GameTemplateBean>>(){
            override fun onSuccess(bean: ArrayList<GameTemplateBean>?) {
                super.onSuccess(bean)
                mView.showGameDetails(bean)
            }

            override fun onError(error: String?, errorCode: String?) {
                super.onError(error, errorCode)
                showToast(error)
            }
        })

    }
}
