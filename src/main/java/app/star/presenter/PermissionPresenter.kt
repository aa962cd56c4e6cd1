/*
 * Reads and writes the permission settings of one identity group in a star through an owned
 * repository, and reports to IdentifyDetailCallback. Fetching delivers a
 * QChatIdentifyDetailInfoBean and signals its state through notifyLoadState. Submitting delivers
 * the resulting QChatIdentifyInfoBean and signals through notifyResult, so the two requests report
 * their states to different view methods.
 */
package app.star.presenter

import app.lifecycle.holder.Clearable
import app.network.ResponseCallback
import app.chat.callback.IdentifyDetailCallback
import app.qchat.star.QChatStarRepository
import cn.seltarel.venus.bean.QChatIdentifyDetailInfoBean
import cn.seltarel.venus.bean.QChatIdentifyInfoBean
import cn.seltarel.venus.bean.QChatIdentifyUpdateBody

/**
 * 权限配置相关业务过程
 */
class PermissionPresenter(private val mView: IdentifyDetailCallback) :
    Clearable {

    private val mModel: QChatStarRepository = QChatStarRepository()

    override fun clear() {
        mModel.dispose()
    }

    /**
     * 请求权限列表
     */
    fun getPermissions(starId: Long, roleId: Long) {
        // 获取权限列表
        mModel.fetchRoleIdentifyDetail(starId, roleId,
            object : ResponseCallback<QChatIdentifyDetailInfoBean>() {
                // A failure passes the repository code with true; completion passes an empty code
                // with false.
                override fun onFailure(code: String, error: String?) {
                    mView.notifyLoadState(code, true)
                }

                override fun onSuccess(data: QChatIdentifyDetailInfoBean) {
                    mView.onIdentifyDetail(data)
                }

                override fun onComplete() {
                    mView.notifyLoadState("", false)
                }
            })
    }

    /**
     * 提交身份组权限信息
     */
    fun putPermissionsInfo(mQChatIdentifyUpdateBody: QChatIdentifyUpdateBody) {
        // The saved group comes back as a QChatIdentifyInfoBean, not the detail bean that
        // getPermissions returns, and it reaches the view through onIdentifyInfo.
        mModel.updateIdentify(mQChatIdentifyUpdateBody,
            object : ResponseCallback<QChatIdentifyInfoBean>() {
                override fun onFailure(code: String, error: String?) {
                    mView.notifyResult(code, true)
                }

                override fun onSuccess(data: QChatIdentifyInfoBean) {
                    mView.onIdentifyInfo(data)
                }

                override fun onComplete() {
                    mView.notifyResult("", false)
                }
            })
    }

}
