/*
 * Sits between FansView and FansModel. It builds the model from the view's owner, forwards list
 * and gift requests to it, and turns each model callback into a view method call. Errors both
 * notify the view and show an error toast.
 */
package app.fans.gift.presenter

import app.chat.helper.showErrorToast
import app.fans.gift.model.FansModel
import app.fans.gift.view.FansView
import app.core.common.net.callback.ResultCallback2
import app.net.ApiException
import app.lifecycle.holder.Clearable
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.FansBean
import cn.seltarel.venus.bean.PackageBean

class FansPresenter<E>(val fansView: FansView<E>) : Clearable {
    private var mFansModel: FansModel<E> = FansModel(fansView.owner)

    fun getListData(type: String, isRefresh: Boolean, page: Int) {
        mFansModel.loadFans(type, page, object :
            ResultCallback2<BasePageBean<FansBean>>() {
            override fun onSuccess(data: BasePageBean<FansBean>?) {
                super.onSuccess(data)
                // isRefresh is passed through unchanged; a null page or a null has_next counts as
                // having no further pages.
                fansView.showFans(data, isRefresh, data?.has_next ?: false)
            }

            override fun onError(exception: ApiException?) {
                super.onError(exception)
                fansView.onLoadFailed()
                showErrorToast(exception)
            }
        })
    }

    fun sendPackageGift(packageBean: PackageBean, fans: FansBean) {
        mFansModel.sendBackpackGift(packageBean.id, fans.uid, object : ResultCallback2<Any>() {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                // The sent package and fan are wrapped in the Result, so the view can tell what
                // was sent without keeping its own state.
                fansView.onGiftSent(Result.success(Pair(packageBean, fans)))
            }

            override fun onError(exception: ApiException?) {
                super.onError(exception)
                // The failure carries a plain IllegalStateException; the ApiException detail only
                // reaches the toast below.
                fansView.onGiftSent(Result.failure<Pair<PackageBean, FansBean>>(IllegalStateException()))
                showErrorToast(exception)
            }
        })
    }

    override fun clear() {

    }
}
