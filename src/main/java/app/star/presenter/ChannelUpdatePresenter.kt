/*
 * Submits a channel update through a repository this presenter owns and passes the outcome to
 * ChannelInfoCallback. The updated QChatChannelInfoBean goes to onChannelInfo. notifyGroupState
 * gets the failure code with true, or an empty code with false on completion.
 */
package app.star.presenter

import app.lifecycle.holder.Clearable
import app.network.ResponseCallback
import app.chat.callback.ChannelInfoCallback
import app.qchat.star.QChatStarRepository
import cn.seltarel.venus.bean.QChatChannelInfoBean
import cn.seltarel.venus.bean.QChatChannelUpdateBody

class ChannelUpdatePresenter(private val mView: ChannelInfoCallback) : Clearable {

    private val mModel: QChatStarRepository = QChatStarRepository()

    /**
     * Disposes the repository created for this presenter; the view reference is kept.
     */
    override fun clear() {
        mModel.dispose()
    }

    fun putUpdateChannel(mQChatChannelUpdateBody: QChatChannelUpdateBody) {
        mModel.updateChannel(mQChatChannelUpdateBody, object : ResponseCallback<QChatChannelInfoBean>() {
            override fun onFailure(code: String, error: String?) {
                mView.notifyGroupState(code, true)
            }

            override fun onSuccess(data: QChatChannelInfoBean) {
                mView.onChannelInfo(data)
            }

            override fun onComplete() {
                mView.notifyGroupState("", false)
            }
        })
    }

}
