package app.home.presenter

import app.home.model.HomeModel
import app.home.view.HomeView
import app.lifecycle.holder.Clearable
import app.network.ResponseCallback
import cn.seltarel.venus.bean.home.HomePageBean

class HomePresenter(private val view: HomeView) : Clearable {
    private val model: HomeModel = HomeModel()

    /**
     * Ends with this presenter's model, covering every request it started.
     */
    override fun clear() {
        model.cancelRequests()
    }

    /**
     * Each call starts a new request. The view receives every outcome wrapped in a Result.
     */
    fun getHomeData() = model.loadHomePage(object : ResponseCallback<HomePageBean>() {
        override fun onError(e: Throwable) {
            // The base callback runs before the view is updated.
            super.onError(e)
            view.showHomePage(Result.failure(e))
        }

        override fun onSuccess(t: HomePageBean) {
            view.showHomePage(Result.success(t))
        }
    })
}
