/*
 * Joins the recommend list view to the model: each feed request gets a new callback that forwards
 * a successful page to the view and shows the error description as a toast. clear() cancels every
 * pending request through the model.
 */
package app.planet.find.presenter

import app.chat.helper.showToast
import app.lifecycle.holder.Clearable
import app.network.ResponseCallback
import app.planet.find.contract.PlanetRecommendView
import app.planet.find.model.PlanetRecommendModel
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.QChatStarInfoBean

class PlanetRecommendPresenter(val mView: PlanetRecommendView?) : Clearable {
    private val mPlanetModel: PlanetRecommendModel

    init {
        mPlanetModel = PlanetRecommendModel()
    }

    override fun clear() {
        mPlanetModel.clearDisposables()
    }

    fun getQChatRecommendFeeds(recommendType: String, page: Int) {
        mPlanetModel.fetchFeeds(
            recommendType, page, object :
                ResponseCallback<BasePageBean<QChatStarInfoBean>>() {
                override fun onSuccess(bean: BasePageBean<QChatStarInfoBean>?) {
                    super.onSuccess(bean)
                    // The view may be null, and then the page is dropped.
                    mView?.showFeeds(bean)
                }

                override fun onError(des: String?, code: String?) {
                    super.onError(des, code)
                    des.showToast()
                }
            }
        )
    }
}
