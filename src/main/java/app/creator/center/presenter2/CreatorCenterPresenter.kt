/*
 * Loads the creator's game template list through a GameCreatorModel and passes it to a
 * CreatorCenterView, showing any error message as a toast. The same model instance serves every
 * request, and clear() disposes it.
 */
package app.creator.center.presenter2

import cn.seltarel.venus.bean.creator.center.GameTemplateBean
import app.lifecycle.holder.Clearable
import app.creator.center.model.GameCreatorModel
import app.creator.center.view.CreatorCenterView
import app.network.ResponseCallback
import app.chat.helper.showToast

class CreatorCenterPresenter(val mView : CreatorCenterView) : Clearable {

    private val mGameCreatorCenterModel = GameCreatorModel()

    override fun clear() {
        mGameCreatorCenterModel.dispose()
    }

    fun getCreatorToolsGameList(){

        mGameCreatorCenterModel.loadGameTemplates(object :ResponseCallback<ArrayList<GameTemplateBean>>(){
            override fun onSuccess(bean: ArrayList<GameTemplateBean>?) {
                super.onSuccess(bean)
                // The list may be null and goes to the view unchanged, so showGameList has to cope
                // with null.
                mView.showGameList(bean)
            }

            override fun onError(error: String?, errorCode: String?) {
                super.onError(error, errorCode)
                showToast(error)
            }
        })
    }
}
