/*
 * Loads a star's identity detail and saves star-wide settings through an owned repository, and
 * forwards the results to IdentifyStarCallback. getPrivacyList reports its state through
 * notifyResult and putUpdateStar through notifyLoadState. Each gets the failure code with true,
 * then an empty code with false on completion.
 */
package app.star.presenter

import app.lifecycle.holder.Clearable
import app.network.ResponseCallback
import app.chat.callback.IdentifyStarCallback
import app.qchat.star.QChatStarRepository
import cn.seltarel.venus.bean.QChatIdentifyDetailInfoBean
import cn.seltarel.venus.bean.QChatStarInfoBean
import cn.seltarel.venus.bean.QChatStarUpdateBody

/**
 * 隐私区相关业务过程
 */
class PrivacyPresenter(private val mView: IdentifyStarCallback) : Clearable {

    private val mModel: QChatStarRepository = QChatStarRepository()

    override fun clear() {
        mModel.dispose()
    }

    fun getPrivacyList(starId: Long) {
        // Unlike PermissionPresenter.getPermissions, this fetch takes only starId and no roleId.
        mModel.fetchIdentifyDetail(starId, object : ResponseCallback<QChatIdentifyDetailInfoBean>() {
            override fun onFailure(code: String, error: String?) {
                mView.notifyResult(code, true)
            }

            override fun onSuccess(data: QChatIdentifyDetailInfoBean) {
                mView.onIdentifyDetail(data)
            }

            override fun onComplete() {
                mView.notifyResult("", false)
            }
        })
    }

    fun putUpdateStar(mQChatStarUpdateBody: QChatStarUpdateBody) {
        // The QChatStarInfoBean returned by the update is passed straight to onStarInfo; the body
        // that was sent is not echoed back.
        mModel.updateStar(mQChatStarUpdateBody, object : ResponseCallback<QChatStarInfoBean>() {
            override fun onFailure(code: String, error: String?) {
                mView.notifyLoadState(code, true)
            }

            override fun onSuccess(data: QChatStarInfoBean) {
                mView.onStarInfo(data)
            }

            override fun onComplete() {
                mView.notifyLoadState("", false)
            }
        })
    }
}
