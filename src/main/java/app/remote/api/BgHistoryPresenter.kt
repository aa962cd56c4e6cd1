/*
 * Links the background history screen to BgHistoryModel by forwarding load and delete requests and
 * turning each HttpCallback outcome into a call on LantaRenBgView. A load ends in hideLoading on
 * both error and completion. A delete reaching onSuccess or onFailure calls onBgLoadFailed, which
 * makes the screen leave edit mode and reload.
 */
package app.remote.api

import android.content.Context
import app.toast.ToastUtils
import app.lifecycle.holder.Clearable
import app.base.net.callback.HttpCallback
import cn.seltarel.venus.bean.LantaRenBgBean

class BgHistoryPresenter(val mView: LantaRenBgView) : Clearable {

    private val mModel: BgHistoryModel = BgHistoryModel()

    fun getHistory(context: Context, roomId: Long) {
        mModel.loadHistory(context, roomId, object : HttpCallback<MutableList<LantaRenBgBean>>() {
            override fun onSuccess(data: MutableList<LantaRenBgBean>?) {
                mView.showBgList(data)
            }

            // Shows the server's message, then ends the screen's load state the same way
            // completion does.
            override fun onError(des: String, code: String) {
                ToastUtils.showToast(des)
                mView.hideLoading()
            }

            override fun onComplete() {
                mView.hideLoading()
            }

            override fun onStart() {
            }

            override fun onFailure() {
            }

            override fun onCancel() {
            }
        })
    }

    fun deleteHistory(context: Context, ids: MutableList<Long>) {
        mModel.requestDelete(context, ids, object : HttpCallback<Boolean>() {
            // After a delete, successful or failed, the screen exits edit mode and reloads the list.
            override fun onSuccess(data: Boolean) {
                mView.onBgLoadFailed()
            }

            // Only a toast is shown here; unlike onSuccess and onFailure, the screen stays in edit
            // mode and keeps its selection.
            override fun onError(des: String, code: String) {
                ToastUtils.showToast(des)
            }

            override fun onFailure() {
                mView.onBgLoadFailed()
            }

            override fun onComplete() {
            }

            override fun onStart() {
            }

            override fun onCancel() {
            }
        })
    }

    /**
     * Disposes whichever request the model started last; an earlier request that is still running
     * is not cancelled.
     */
    override fun clear() {
        mModel.cancelRequest()
    }
}
