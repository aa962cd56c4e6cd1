/*
 * Submits a user property update through PropertyRepository and routes the reply. A failure shows
 * the error message as a toast even when there is no view, and a success goes to the view only if
 * one was given. clear, from Clearable, disposes the repository.
 */
package app.userprop.presenter

import app.lifecycle.holder.Clearable
import app.network.ResponseCallback
import app.toast.ToastUtils
import app.gift.view.property.PropertyRepository
import app.userprop.view.UserPropertyView
import cn.seltarel.venus.bean.UserPropertySafeBody

class UserPropertyPresenter(view: UserPropertyView?) : Clearable {
    private val mModel = PropertyRepository()
    private val mView: UserPropertyView? = view

    fun postUserSettingPropertySafe(userPropertySafeBody: UserPropertySafeBody) {
        mModel.updateProperty(userPropertySafeBody, object : ResponseCallback<Any?>() {
            override fun onFailure(errCode: String?, errMsg: String?) {
                ToastUtils.showToast(errMsg)
            }

            override fun onSuccess(result: Any?) {
                mView?.showPropertySafeResult(result)
            }
        })
    }

    override fun clear() {
        mModel.dispose()
    }
}
