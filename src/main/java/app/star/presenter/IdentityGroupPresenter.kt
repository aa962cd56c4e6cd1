/*
 * Lists, creates, updates and deletes a star's identity groups through one owned
 * QChatStarRepository, and forwards each result to IdentifyCallback. Each operation reports its
 * state through a different view method: listing uses notifyResult, creation uses notifyGroupState
 * and deletion uses notifyLoadState. Each of these gets the failure code with true, and an empty
 * code with false on completion. Updating sends its outcome to EmptyCallback, so the view hears
 * nothing about it.
 */
package app.star.presenter

import app.lifecycle.holder.Clearable
import app.network.ResponseCallback
import app.chat.callback.IdentifyCallback
import app.qchat.star.QChatStarRepository
import cn.seltarel.venus.bean.QChatIdentifyBean
import cn.seltarel.venus.bean.QChatIdentifyBody
import cn.seltarel.venus.bean.QChatIdentifyBodyBean
import cn.seltarel.venus.bean.QChatIdentifyInfoBean

/**
 * 身份组相关逻辑
 */
class IdentityGroupPresenter(private val mView: IdentifyCallback) : Clearable {

    private val mModel: QChatStarRepository = QChatStarRepository()

    override fun clear() {
        mModel.dispose()
    }

    /**
     * 获取身份组列表
     */
    fun getIdentityGroups(starId: Long) {
        // The whole QChatIdentifyBean from the repository goes to onIdentify unchanged.
        mModel.fetchIdentify(starId, object : ResponseCallback<QChatIdentifyBean>() {
            override fun onFailure(code: String, error: String?) {
                mView.notifyResult(code, true)
            }

            override fun onSuccess(data: QChatIdentifyBean) {
                mView.onIdentify(data)
            }

            override fun onComplete() {
                mView.notifyResult("", false)
            }
        })
    }

    /**
     * 提交创建身份组
     */
    fun postCreateIdentityGroups(mQChatIdentifyBody: QChatIdentifyBody) {
        mModel.createIdentify(mQChatIdentifyBody, object : ResponseCallback<QChatIdentifyInfoBean>() {
            override fun onFailure(code: String, error: String?) {
                mView.notifyGroupState(code, true)
            }

            override fun onSuccess(data: QChatIdentifyInfoBean) {
                mView.onIdentifyInfo(data)
            }

            override fun onComplete() {
                mView.notifyGroupState("", false)
            }
        })
    }

    /**
     * 提交修改身份组
     */
    fun putUpdateIdentityGroups(mQChatIdentifyBodyBean: QChatIdentifyBodyBean) {
        // EmptyCallback ignores failure, success and completion, so the view receives no state and
        // no result for this update.
        mModel.submitIdentifyBody(mQChatIdentifyBodyBean, EmptyCallback())
    }

    /**
     * 删除身份组
     */
    fun deleteIdentityGroups(starId: Long, roleId: Long, index: Int) {
        // index is never sent to the repository. It is only handed back with the result in
        // onIdentifyResult, so deleting the role at row 2 yields onIdentifyResult(data, 2).
        mModel.deleteRole(starId, roleId, object : ResponseCallback<Any>() {
            override fun onFailure(code: String, error: String?) {
                mView.notifyLoadState(code, true)
            }

            override fun onSuccess(data: Any) {
                mView.onIdentifyResult(data, index)
            }

            override fun onComplete() {
                mView.notifyLoadState("", false)
            }
        })
    }

    /**
     * A ResponseCallback in which every override has an empty body; only putUpdateIdentityGroups
     * uses it.
     */
    private class EmptyCallback : ResponseCallback<Any>() {
        override fun onFailure(code: String, error: String?) {}

        override fun onSuccess(data: Any) {}

        override fun onComplete() {}
    }

}
