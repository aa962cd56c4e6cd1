/*
 * Passes page requests from the game/star fragment to the model and sends the results back. On
 * success, the page bean, which may be null, goes to showStarList together with the refresh flag.
 * On failure, the description is shown as a toast and showError is called.
 */
package app.userprofile.presenter

import app.lifecycle.holder.Clearable
import app.network.ResponseCallback
import app.toast.ToastUtils
import app.userprofile.model.UserProfileGameOrStarModel
import app.userprofile.view.UserProfileGameOrStarView
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.GameTemplateCommonBean

class UserProfileGameOrStarPresenter(val mView: UserProfileGameOrStarView) : Clearable {

    private val userProfileGameOrStarModel = UserProfileGameOrStarModel()

    override fun clear() {
        userProfileGameOrStarModel.clear()
    }

    /**
     * isRefresh is not sent to the model; the callback closure keeps it so showStarList gets the
     * value the caller passed.
     */
    fun getUserStarList(uid:Long,page:Int, pageSize:Int, type:String, timestamp:Long, total:Int,isRefresh:Boolean){
        userProfileGameOrStarModel.loadStarList(uid,page,pageSize,type,timestamp,total,object : ResponseCallback<BasePageBean<GameTemplateCommonBean?>?>() {
            override fun onSuccess(data: BasePageBean<GameTemplateCommonBean?>?) {
                mView.showStarList(data,isRefresh)
            }

            // The base onError is not called here; the toast and showError are the whole failure
            // handling.
            override fun onError(des: String, code: String) {
                ToastUtils.showToast(des)
                mView.showError()
            }
        })

    }
}
